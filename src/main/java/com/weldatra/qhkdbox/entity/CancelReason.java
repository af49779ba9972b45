/*
 * Holds a list of order cancel reasons.
 */
package com.weldatra.qhkdbox.entity;

import java.util.List;

/**
 * Description:订单取消原因
 */
public class CancelReason {

    public List<Item> contents;

    /**
     * Item is an inner class, not a static one, so each Item needs an enclosing CancelReason
     * instance to be created.
     */
    public class Item{
        public String content;
        public String answerUrl;
        public Boolean needAdditional;
        public boolean check;
    }
}
