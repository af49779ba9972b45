// Stand-in for OkGo's base Request: builds an OkHttp request, sends it on OkHttp's threads (sending it
// again after a network failure as often as OkGo's retry count says) and delivers the callbacks on the
// main thread. A request cancelled through its tag delivers nothing more.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.exception.HttpException;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;

public abstract class Request<T, R extends Request> {

    protected final String url;
    protected Object tag;

    protected Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /** Finishes the builder (URL and tag already set) with this request's method and body. */
    protected abstract okhttp3.Request buildRequest(okhttp3.Request.Builder builder, AbsCallback<T> callback);

    public void execute(final AbsCallback<T> callback) {
        okhttp3.Request request = buildRequest(new okhttp3.Request.Builder().url(url).tag(tag), callback);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            callback.onStart(this);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> callback.onStart(this));
        }
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            private int retriesLeft = OkGo.getInstance().getRetryCount();

            @Override
            public void onFailure(Call call, IOException e) {
                if (call.isCanceled()) {
                    return;
                }
                if (retriesLeft-- > 0) {
                    call.clone().enqueue(this);
                    return;
                }
                deliver(call, callback, new Response<T>(null, -1, e));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                Response<T> result;
                try {
                    if (!response.isSuccessful()) {
                        throw new HttpException("HTTP " + response.code() + " " + response.message());
                    }
                    result = new Response<>(callback.convertResponse(response), response.code(), null);
                } catch (Throwable t) {
                    result = new Response<>(null, response.code(), t);
                } finally {
                    response.close();
                }
                deliver(call, callback, result);
            }
        });
    }

    private void deliver(final Call call, final AbsCallback<T> callback, final Response<T> result) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (call.isCanceled()) {
                return;
            }
            if (result.getException() == null) {
                callback.onSuccess(result);
            } else {
                callback.onError(result);
            }
            callback.onFinish();
        });
    }
}
