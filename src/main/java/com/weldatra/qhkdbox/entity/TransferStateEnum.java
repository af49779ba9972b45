/*
 * Each transfer state carries a fixed display label, set by the constructor and returned by
 * getDesc.
 */
package com.weldatra.qhkdbox.entity;

/**
 * 提现（转账）记录的状态
 */
public enum TransferStateEnum {
    TRANSFERRING("转账中"),
    SUCCESS("转账成功"),
    FAIL("转账失败");

    private String desc;//状态名称

    TransferStateEnum(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
}
