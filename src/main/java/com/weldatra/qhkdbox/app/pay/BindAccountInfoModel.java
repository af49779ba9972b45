/*
 * Builds the parameter map for each account-binding request and sends it through
 * RequestWrapper.reqServerShowProgress, each with its own fixed code string, the same "0.1"
 * argument and a progress message. The parsed reply goes to the caller's listener, so the model
 * keeps no state between calls.
 */
package com.weldatra.qhkdbox.app.pay;

import android.support.v7.app.AppCompatActivity;

import com.weldatra.http.none.SuccessNoneBean;
import com.weldatra.http.response.PagesBean;
import com.weldatra.mvp.model.IModelDelegate;
import com.weldatra.qhkdbox.entity.BankCard;
import com.weldatra.qhkdbox.entity.BindAccountOrder;
import com.weldatra.qhkdbox.entity.PayType;
import com.weldatra.qhkdbox.entity.SupportBanks;
import com.weldatra.qhkdbox.utils.Base64;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.RequestWrapper;

import java.util.HashMap;
import java.util.Map;

public class BindAccountInfoModel implements IModelDelegate
{
    /**
     * The amount is sent as text through String.valueOf, so 0.01 becomes "0.01"; the pay type is
     * sent as its toString value.
     */
    public void reqBindAccount(AppCompatActivity activity, PayType payType, double amount, OnResultListener<BindAccountOrder> listener)
    {
        Map<String, String> param = new HashMap<>(16);
        param.put("payType", payType.toString());
        param.put("amt", String.valueOf(amount));
        RequestWrapper.reqServerShowProgress(activity, param, "10005012", "0.1", true
                , "加载中...", false, listener);
    }

    /**
     * Sends no parameters; the reply is a page of BankCard items.
     */
    public void reqBindAccountList(AppCompatActivity activity, OnResultListener<PagesBean<BankCard>> listener)
    {
        RequestWrapper.reqServerShowProgress(activity, null, "10005001", "0.1", true
                , "加载中...", false, listener);
    }

    /**
     * bindAccountOrder must be non-null, since every field apart from resultInfo is copied from
     * it. resultInfo is Base64-encoded before sending, and numeric fields are turned into text.
     */
    public void reqConfirmPayResult(AppCompatActivity activity, BindAccountOrder bindAccountOrder, String resultInfo, OnResultListener<SuccessNoneBean> listener)
    {
        Map<String, String> param = new HashMap<>();
        param.put("payType", bindAccountOrder.getPayType());
        param.put("resultInfo", Base64.encode(resultInfo));
        param.put("orderNo", bindAccountOrder.getOrderNo());
        param.put("payAmt", String.valueOf(bindAccountOrder.getPayAmt()));
        param.put("recordId", String.valueOf(bindAccountOrder.getRecordId()));
        param.put("tradeType", bindAccountOrder.getTradeType());
        RequestWrapper.reqServerShowProgress(activity, param, "10002007", "0.1", true
                , "加载中...", false, listener);
    }

    /**
     * Identifies the card by both its id and its card number. The progress text reads
     * "Deleting..." rather than "Loading...".
     */
    public void reqUnbindAccount(AppCompatActivity activity, BankCard bankCard, OnResultListener<SuccessNoneBean> listener)
    {
        Map<String, String> param = new HashMap<>();
        param.put("id", String.valueOf(bankCard.id));
        param.put("cardNum", bankCard.cardNum);
        RequestWrapper.reqServerShowProgress(activity, param, "10005005", "0.1", true
                , "删除中...", false, listener);
    }

    /**
     * Sends no parameters; the reply lists the supported banks or pay types offered in the
     * chooser.
     */
    public void reqPayTypes(AppCompatActivity activity, OnResultListener<SupportBanks> objectOnResultListener)
    {
        RequestWrapper.reqServerShowProgress(activity, null, "10005004", "0.1", true
                , "加载中...", false, objectOnResultListener);
    }
}
