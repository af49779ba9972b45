/*
 * Builds the parameters for the three recharge requests and sends each through RequestWrapper with
 * its service code, version "0.1" and a progress message, passing the caller's listener on. The
 * activity calls reqChargeInfo for packages, then reqCharge to create an order, then
 * reqConfirmCharge after Alipay reports success.
 */
package com.weldatra.qhkdbox.app.wallet.recharge;

import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.weldatra.http.none.SuccessNoneBean;
import com.weldatra.mvp.model.IModelDelegate;
import com.weldatra.qhkdbox.entity.ChargeInfo;
import com.weldatra.qhkdbox.entity.PayCharge;
import com.weldatra.qhkdbox.entity.PayType;
import com.weldatra.qhkdbox.utils.Base64;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.RequestWrapper;

import java.util.HashMap;
import java.util.Map;

public class RechargeModel implements IModelDelegate {

    /**
     * 创建充值订单
     */
    public void reqCharge(AppCompatActivity activity, PayType payType, double amt,
                          String mealId, OnResultListener<PayCharge> listener){
        Map<String, String> param = new HashMap<>(16);
        param.put("payType",payType.toString());
        // The amount goes as the double's string form, so 30 is sent as "30.0".
        param.put("amt",String.valueOf(amt));
        // mealId is added only when non-empty, so an order without a package carries just payType
        // and amt.
        if (!TextUtils.isEmpty(mealId))
            param.put("mealId",mealId);
        RequestWrapper.reqServerShowProgress(activity, param, "10002009","0.1",true,"创建订单...",false,listener);
    }

    /**
     * 查询充值套餐信息
     */
    public void reqChargeInfo(AppCompatActivity activity,  OnResultListener<ChargeInfo> listener){
        // The package query sends no parameters.
        RequestWrapper.reqServerShowProgress(activity, null, "10002008","0.1",true,"加载中...",false,listener);
    }

    /**
     * 服务端验证ali支付结果
     */
    public void reqConfirmCharge(AppCompatActivity activity,PayCharge payCharge, String resultInfo, OnResultListener<SuccessNoneBean> listener){
        // Every field comes from the PayCharge that reqCharge returned, so it must not be null.
        Map<String, String> param1 = new HashMap<>(16);
        param1.put("payType",payCharge.payType);//支付方式
        // The Alipay result text is Base64-encoded before sending.
        param1.put("resultInfo", Base64.encode(resultInfo));//ali客户端校验信息
        param1.put("orderNo",payCharge.orderNo);//订单号
        param1.put("payAmt",String.valueOf(payCharge.payAmt));//交易金额
        param1.put("recordId",String.valueOf(payCharge.recordId));//支付记录ID
        param1.put("tradeType",payCharge.tradeType);//交易类型
        RequestWrapper.reqServerShowProgress(activity, param1, "10002007","0.1",true,"加载中...",false,listener);
    }
}
