/*
 * Lists record states, each with a label and a string id. The ids are -2, -1, 0 through 4, 8 and 9
 * through 11, so they do not follow ordinal().
 */
package com.weldatra.qhkdbox.entity;

public enum RecordType {
    WAIT_PAY("待支付", "-1"), WAIT_SCAN("待扫码", "-2"), UN_COLLECT("未揽件", "0"), COLLECT("已揽件", "1"), UN_CLEAR("待清锁", "2"), CLEAR("已清锁", "3"), SEND("派件", "4"),
    MANUAL("手动授权", "8"), UN_NOMAL("异常", "9"),
    CANCELLED("揽件取消", "10"), FINISHED("已完成", "11");


    RecordType(String desc, String id) {
        this.desc = desc;
        this.id = id;
    }

    String desc;
    String id;

    public String getDesc() {
        return desc;
    }

    public String getId() {
        return id;
    }

    /**
     * The setters change the shared constant itself, so every user of that constant sees the new
     * value.
     */
    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setId(String id) {
        this.id = id;
    }
}
