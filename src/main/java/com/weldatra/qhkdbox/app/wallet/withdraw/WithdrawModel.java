/*
 * Builds the withdrawal form's two requests, each sent through RequestWrapper with a progress
 * message shown while it runs.
 */
package com.weldatra.qhkdbox.app.wallet.withdraw;

import android.support.v7.app.AppCompatActivity;

import com.weldatra.mvp.model.IModelDelegate;
import com.weldatra.qhkdbox.entity.BankCard;
import com.weldatra.qhkdbox.entity.WithdrawBalance;
import com.weldatra.qhkdbox.entity.WithdrawBean;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.RequestWrapper;

import java.util.HashMap;
import java.util.Map;

public class WithdrawModel implements IModelDelegate {

    //获取绑卡列表
    public void reqBindAccountList(AppCompatActivity appCompatActivity, OnResultListener<WithdrawBean<BankCard>> resultListener) {
        // Uses the same request code as WithdrawAccountModel.reqBankCardList but decodes the
        // response as WithdrawBean, which also carries the URL passed to initAgreementEffect.
        RequestWrapper.reqServerShowProgress(appCompatActivity, null, "10005001", "0.1", true, "加载中...", false, resultListener);
    }

    //提现申请
    public void reqWithdrawBalance(AppCompatActivity appCompatActivity, Integer bankCardId, String redeemAmt, OnResultListener<WithdrawBalance> resultListener) {
        // String.valueOf turns a card id of 12 into "12"; the amount is sent unchanged, as typed.
        Map<String, String> params = new HashMap<>(16);
        params.put("bankCardId", String.valueOf(bankCardId));
        params.put("redeemAmt", redeemAmt);
        RequestWrapper.reqServerShowProgress(appCompatActivity, params, "10005013", "0.1", true, "提现中...", false, resultListener);
    }

}
