/*
 * Builds the three card-account requests for WithdrawAccountActivity. It turns BankCard fields
 * into string parameter maps and hands them, with a request code, to RequestWrapper, which reports
 * back through the given OnResultListener.
 */
package com.weldatra.qhkdbox.app.wallet.withdraw;

import android.support.v7.app.AppCompatActivity;

import com.weldatra.http.none.SuccessNoneBean;
import com.weldatra.http.response.PagesBean;
import com.weldatra.mvp.model.IModelDelegate;
import com.weldatra.qhkdbox.entity.BankCard;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.RequestWrapper;

import java.util.HashMap;
import java.util.Map;

public class WithdrawAccountModel implements IModelDelegate {
    /**
     * Sends no parameters and uses reqServer without a progress message; the activity shows its
     * own loading viewport in onStart instead.
     */
    public void reqBankCardList(AppCompatActivity appCompatActivity, OnResultListener<PagesBean<BankCard>> onResultListener) {
        RequestWrapper.reqServer(appCompatActivity, null, "10005001", "0.1", true, onResultListener);
    }


    //更换提现银行卡
    public void reqSetWithdrawAccount(AppCompatActivity appCompatActivity, BankCard bankCard, OnResultListener<SuccessNoneBean> resultListener) {
        // All five card fields are sent, with id converted by String.valueOf, so id 7 goes as "7".
        Map<String, String> params = new HashMap<>();
        params.put("bankCode", bankCard.bankCode);
        params.put("bankName", bankCard.bankName);
        params.put("cardNum", bankCard.cardNum);
        params.put("cardType", bankCard.cardType);
        params.put("id", String.valueOf(bankCard.id));
        RequestWrapper.reqServerShowProgress(appCompatActivity, params, "10005002", "0.1", true, "修改中...", false, resultListener);
    }

    //删除银行卡
    public void reqUnbindCard(AppCompatActivity appCompatActivity, BankCard bankCard, OnResultListener<SuccessNoneBean> resultListener) {
        // Only the card's id and number are sent to identify the card to delete.
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(bankCard.id));
        params.put("cardNum", bankCard.cardNum);
        RequestWrapper.reqServerShowProgress(appCompatActivity, params, "10005005", "0.1", true, "删除中...", false, resultListener);
    }

}
