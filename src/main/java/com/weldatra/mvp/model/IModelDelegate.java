package com.weldatra.mvp.model;

/**
 * Model代理的标记接口；实现类由MVPRouter.modelDelegate()反射创建，需要公共无参构造方法。
 */
public interface IModelDelegate {
}
