/*
 * Serializable extra payload for a pushed message: an action enum, a message type enum and a
 * free-form string parameter, each behind a plain getter and setter.
 */
package com.weldatra.qhkdbox.entity;

import java.io.Serializable;

public class JPushExtra implements Serializable {

    /**
     * Explicit serial version keeps previously serialized instances readable after compatible
     * changes.
     */
    private static final long serialVersionUID = -948098040472199121L;

    /**
     * Java serialization writes enum fields by constant name, so renaming a constant in
     * MessageActionEnum or MessageTypeEnum breaks reading older data.
     */
    private MessageActionEnum messageAction;
    private MessageTypeEnum messageType;
    private String param;

    public MessageActionEnum getMessageAction() {
        return messageAction;
    }

    public MessageTypeEnum getMessageType() {
        return messageType;
    }

    public String getParam() {
        return param;
    }

    public void setMessageAction(MessageActionEnum messageAction) {
        this.messageAction = messageAction;
    }

    public void setMessageType(MessageTypeEnum messageType) {
        this.messageType = messageType;
    }

    public void setParam(String param) {
        this.param = param;
    }
}
