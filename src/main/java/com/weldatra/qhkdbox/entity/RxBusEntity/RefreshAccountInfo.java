/*
 * Event object that carries one AccountInfo to whoever handles an account refresh. It is
 * Serializable with a fixed serialVersionUID, and its setter can replace the account after
 * construction.
 */
package com.weldatra.qhkdbox.entity.RxBusEntity;

import com.weldatra.qhkdbox.entity.AccountInfo;

import java.io.Serializable;

/**
 * 携带账号信息的刷新事件
 */

public class RefreshAccountInfo implements Serializable {

    private static final long serialVersionUID = -5094720004302019871L;
    private AccountInfo mAccountInfo;

    public RefreshAccountInfo(AccountInfo accountInfo) {
        mAccountInfo = accountInfo;
    }

    public AccountInfo getAccountInfo() {
        return mAccountInfo;
    }

    public void setAccountInfo(AccountInfo accountInfo) {
        mAccountInfo = accountInfo;
    }
}
