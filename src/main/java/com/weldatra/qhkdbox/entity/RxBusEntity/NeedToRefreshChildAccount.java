package com.weldatra.qhkdbox.entity.RxBusEntity;

/**
 * 子账号信息需要刷新时发出的事件
 */
public class NeedToRefreshChildAccount {
}
