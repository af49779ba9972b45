// Stand-in for the WeChat SDK's BaseReq: a request the app sends to WeChat.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {

    /** Whether the request has all it needs; an incomplete one is not sent. */
    public abstract boolean checkArgs();
}
