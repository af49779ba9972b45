/*
 * The two read states used by Message.state, with UNREAD declared first and so holding ordinal 0.
 */
package com.weldatra.qhkdbox.entity;

/**
 * 消息的阅读状态
 */
public enum MessageStateEnum {
    UNREAD,//未读
    READ//已读
}
