package com.weldatra.qhkdbox.entity.RxBusEntity;

/**
 * 需要刷新消息的请求
 */
public class NeedToRefreshMessage {
}
