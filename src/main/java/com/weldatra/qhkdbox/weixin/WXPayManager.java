/*
 * Turns a WXPayInfo into a PayReq and sends it through the WeChat SDK, taking the app id from the
 * payload itself for both creating and registering the API object.
 */
package com.weldatra.qhkdbox.weixin;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.weldatra.qhkdbox.app.MoonBoxApplication;

/**
 * 微信支付: hands the server-signed pay request to WeChat. Only a failure comes back through the
 * callback; the screens confirm nothing on success.
 */
public class WXPayManager {

    private static WXPayManager instance;

    /**
     * Creates the single instance on the first call and returns it afterwards; the manager keeps
     * no other state.
     */
    public static WXPayManager getInstance() {
        if (instance == null) {
            instance = new WXPayManager();
        }
        return instance;
    }

    public void pay(WXPayInfo payInfo, WXPayCallback callback) {
        // A new IWXAPI is created and registered on every pay, bound to the application rather
        // than the calling screen.
        IWXAPI api = WXAPIFactory.createWXAPI(MoonBoxApplication.getInstance(), payInfo.getAppid());
        api.registerApp(payInfo.getAppid());

        PayReq req = new PayReq();
        req.appId = payInfo.getAppid();
        req.partnerId = payInfo.getPartnerid();
        req.prepayId = payInfo.getPrepayid();
        req.packageValue = payInfo.getPackageValue();
        req.nonceStr = payInfo.getNoncestr();
        req.timeStamp = payInfo.getTimestamp();
        req.sign = payInfo.getSign();
        // WeChat not installed, or the request incomplete: nothing was sent.
        if (!api.sendReq(req)) {
            // callback must not be null on this path; it is never called when sending succeeds.
            callback.onPayFailed(BaseResp.ErrCode.ERR_SENT_FAILED);
        }
    }

    public interface WXPayCallback {

        void onPayFailed(int errCode);
    }
}
