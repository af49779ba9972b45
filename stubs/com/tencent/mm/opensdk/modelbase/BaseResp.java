// Stand-in for the WeChat SDK's BaseResp: the answer codes of WeChat requests.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {

    /**
     * Only this one of the SDK's ErrCode values is defined in this stub.
     */
    public interface ErrCode {
        /** The request could not be sent to WeChat. */
        int ERR_SENT_FAILED = -3;
    }
}
