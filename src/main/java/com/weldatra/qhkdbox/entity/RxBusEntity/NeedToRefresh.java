package com.weldatra.qhkdbox.entity.RxBusEntity;

/**
 * 需要刷新时发出的bean,
 * 收到推送时发出这个bean
 */

public class NeedToRefresh {
}
