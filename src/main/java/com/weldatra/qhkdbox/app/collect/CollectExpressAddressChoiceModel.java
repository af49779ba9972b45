package com.weldatra.qhkdbox.app.collect;

import com.weldatra.mvp.model.IModelDelegate;

/**
 * 收件人地址选择Model：地址来自地图的POI搜索和逆地理编码，不请求服务器
 */
public class CollectExpressAddressChoiceModel implements IModelDelegate {

}
