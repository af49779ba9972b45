package com.weldatra.qhkdbox.app.address;

import com.weldatra.mvp.model.IModelDelegate;

/**
 * 地址编辑Model
 */
public class AddressAddModel implements IModelDelegate {


}
