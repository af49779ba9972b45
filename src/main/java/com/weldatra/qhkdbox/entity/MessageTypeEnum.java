/*
 * Two plain constants, SYSTEM and PERSONAL, with no fields or methods.
 */
package com.weldatra.qhkdbox.entity;

/**
 * 推送消息的类型（推送附加字段 messageType）
 */
public enum MessageTypeEnum {
    SYSTEM,//系统消息
    PERSONAL//个人消息
}
