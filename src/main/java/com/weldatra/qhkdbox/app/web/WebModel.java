package com.weldatra.qhkdbox.app.web;

import com.weldatra.mvp.model.IModelDelegate;

/**
 * 网页 model：网页自己加载，没有接口请求
 */
public class WebModel implements IModelDelegate {
}
