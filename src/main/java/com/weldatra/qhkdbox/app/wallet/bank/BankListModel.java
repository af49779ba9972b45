/*
 * Fetches the supported bank list for BankListActivity through RequestWrapper under service code
 * "10005004", with no request parameters, and passes the result or failure message to the
 * listener.
 */
package com.weldatra.qhkdbox.app.wallet.bank;

import android.support.v7.app.AppCompatActivity;

import com.weldatra.mvp.model.IModelDelegate;
import com.weldatra.qhkdbox.entity.SupportBanks;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.RequestWrapper;

public class BankListModel implements IModelDelegate {

    public void reqBankList(AppCompatActivity activity, OnResultListener<SupportBanks> listener) {

        RequestWrapper.reqServerShowProgress(activity, null, "10005004", "0.1", true, "加载中...", false, listener);
    }
}
