/*
 * Builds the parameters for adding a withdrawal card and sends them through
 * RequestWrapper.reqServerShowProgress, which shows a progress message and reports to the given
 * listener. cardNum, bankName and bankCode are always put; authId is added only when it is
 * non-empty, so null or empty values are left out of the map.
 */
package com.weldatra.qhkdbox.app.wallet.withdraw;

import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.weldatra.http.none.SuccessNoneBean;
import com.weldatra.mvp.model.IModelDelegate;
import com.weldatra.qhkdbox.entity.SupportBanks;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.RequestWrapper;

import java.util.HashMap;
import java.util.Map;

public class AddWithdrawBankCardModel implements IModelDelegate {
    /**
     * item must be non-null, since its bankName and bankCode are read directly.
     */
    public void reqAddBankCard(AppCompatActivity activity, String authId, String withDrawBankCardNum, SupportBanks.BankItem item, OnResultListener<SuccessNoneBean> onResultListener){
        Map<String, String> params = new HashMap<>();

        params.put("cardNum",withDrawBankCardNum);//卡号
        if (!TextUtils.isEmpty(authId)) {
            params.put("authId", authId);
        }
        params.put("bankName",item.bankName);//银行名字
        params.put("bankCode",item.bankCode);//银行编码
        RequestWrapper.reqServerShowProgress(activity, params, "10005003", "0.1", true, "添加中...", false, onResultListener);
    }
}
