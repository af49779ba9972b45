// Stand-in for the WeChat SDK's WXAPIFactory: there is no WeChat app here, so no request can be sent (a pay ends failed) unless a test's own call makes it answer paid.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class WXAPIFactory {

    private static volatile boolean answerPaid;

    /**
     * Stand-in hook for tests only (nothing in the app calls it): from now on, when paid is true,
     * WeChat is there and takes every complete request (a pay goes through); when false, no request
     * can be sent.
     */
    public static void setAnswerPaid(boolean paid) {
        answerPaid = paid;
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        // The SDK's object talks to the installed WeChat; this one ignores context and appId and
        // answers only from answerPaid.
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return answerPaid;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                boolean sent = answerPaid && req.checkArgs();
                Log.d("WXAPI", "sendReq " + req.getClass().getSimpleName() + (sent ? " taken" : " not sent: no WeChat"));
                return sent;
            }
        };
    }
}
