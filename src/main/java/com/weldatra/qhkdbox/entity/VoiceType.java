package com.weldatra.qhkdbox.entity;

/**
 * NULL is an ordinary constant, not a null reference.
 */
public enum VoiceType {
    MSG_SENT,//验证码已发送
    USER_NOT_AUTH,//用户无权限或柜机为锁定
    USER_AUTH,//用户权限验证成功
    NULL//没有音频内容
}
