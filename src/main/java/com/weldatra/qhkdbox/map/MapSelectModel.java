package com.weldatra.qhkdbox.map;

import com.weldatra.mvp.model.IModelDelegate;

/**
 * 地图选点的model类
 */
public class MapSelectModel implements IModelDelegate {
}
