/*
 * Requests the coupon list from the server with no extra parameters; the parsed Coupons or the
 * failure is delivered to the given callback.
 */
package com.weldatra.qhkdbox.app.coupon;

import android.support.v7.app.AppCompatActivity;

import com.weldatra.mvp.model.IModelDelegate;
import com.weldatra.qhkdbox.entity.Coupons;
import com.weldatra.qhkdbox.utils.OnResultListener;
import com.weldatra.qhkdbox.utils.RequestWrapper;

/**
 * 优惠券的 Model
 */
public class CouponModel implements IModelDelegate {

    public void reqCouponList(AppCompatActivity context, OnResultListener<Coupons> callback) {
        RequestWrapper.reqServer(context, null,
                "10000008", "0.1", true, callback);
    }
}
