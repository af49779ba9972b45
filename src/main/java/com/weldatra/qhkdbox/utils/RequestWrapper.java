/*
 * Wraps HttpManager requests so that UI code gets typed results through an OnResultListener. Each
 * request method reads the saved token from SpUtils only when theTokenNeeded is true, passes the
 * call to HttpManager, and routes the ApiCallback events through shared static helpers. Start and
 * finish become the listener's onStart and onComplete, errors go through handleCallbackOnError,
 * and response bodies go through handleCallbackSuccess. The success path turns the raw string into
 * the listener's generic type argument, and the error path handles code -600 with a re-login
 * dialog. The progress variants show a dialog on start and close it on finish.
 */
package com.weldatra.qhkdbox.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.weldatra.aspect.dialog.AspectAlertDialog;
import com.weldatra.basics.utils.ActivityStackManager;
import com.weldatra.basics.utils.SpUtils;
import com.weldatra.http.HttpManager;
import com.weldatra.http.callback.ApiCallback;
import com.weldatra.http.callback.DownloadListener;
import com.weldatra.http.callback.UploadListener;
import com.weldatra.http.error.ReqError;
import com.weldatra.http.none.SuccessNoneBean;
import com.weldatra.http.response.PagesBean;
import com.weldatra.http.utils.ParameterizedTypeImpl;
import com.weldatra.qhkdbox.app.login.LoginActivity;
import com.weldatra.qhkdbox.app.register.RegisterActivity;
import com.weldatra.qhkdbox.dialog.MoonBoxProgressDialog;
import com.weldatra.qhkdbox.entity.UploadFileResult;

import java.io.File;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 封装网络接口请求封装类, 封装 business 到 UI 的逻辑
 *
 */
public class RequestWrapper {

    /**
     * 回调接口请求成功的方法
     * @param listener
     * @param result
     * @param <T>
     */
    private static <T> void callbackOnResult(OnResultListener<T> listener, T result) {
        // With no listener the result is dropped instead of throwing.
        if (listener == null) {
            return;
        }
        listener.onResult(result);
    }

    /**
     * 回调接口请求失败的方法
     * @param listener
     * @param errMsg
     * @param <T>
     */
    private static <T> void callbackOnFailed(OnResultListener<T> listener, String errMsg) {
        // Dropping the message here does not stop handleCallbackOnError from scheduling the
        // registration redirect afterwards.
        if (listener == null) {
            return;
        }
        listener.onFailed(errMsg);
    }

    /**
     * 当接口请求开始之前被调用
     * @param callback
     * @param <T>
     */
    private static <T> void callbackOnBegin(OnResultListener<T> callback) {
        // onStart is called only when a listener was given, the same as the other helpers.
        if(callback != null){
            callback.onStart();
        }
    }

    /**
     * 当接口请求流程结束被调用
     * @param callback
     * @param <T>
     */
    private static <T> void callbackOnComplete(OnResultListener<T> callback){
        if(callback != null){
            callback.onComplete();
        }
    }

    /**
     * Token 过期弹出的对话框
     * @param errMsg
     * @param context
     */
    private static void handleTokenOverdue(final Context context, String errMsg) {
        // Builds a dialog with two ways out: leave the app, or clear the login state and go to
        // LoginActivity.
        AspectAlertDialog dialog = new AspectAlertDialog.Builder(context)
                .setTitle("登录失效")
                .setContent(errMsg).build();
        dialog.setNegativeButton("退  出", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppBizUtils.anyPlaceExitApp(context);
            }
        });
        dialog.setPositiveButton("登  录", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CacheDataManager.getInstance().exitLoginStatus();
                CacheDataManager.getInstance().clearLoginToken(context);
                Intent intent = new Intent(context, LoginActivity.class);
                // NEW_TASK lets startActivity work even when context is not an Activity. CLEAR_TOP
                // removes any activities above an existing LoginActivity instance.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
                ActivityStackManager.getInstance()
                        .finishAllActivityByWhitelist(LoginActivity.class);
            }
        });
        // The back key and taps outside the dialog cannot close it, so the user must press one of
        // the two buttons.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * 处理接口请求失败的回调
     * @param error
     * @param listener
     */
    private static void handleCallbackOnError(final Context context, ReqError error,
        OnResultListener listener) {
        // Code -600 shows the re-login dialog instead of calling onFailed, so the listener gets no
        // failure callback for this code.
        if (error.getCode() == -600) { // token overdue
            handleTokenOverdue(context, error.getMessage());
        } else {
            callbackOnFailed(listener, error.getMessage());

            // Every other error goes to the listener first. If the message contains the
            // registration prompt text, RegisterActivity opens 2000 ms later.
            if (error != null && !TextUtils.isEmpty(error.getMessage()) && error.getMessage()
                .contains("请先进行注册")){
                // new Handler() binds to the calling thread's Looper, so this path needs onError
                // to run on a thread that has one, such as the main thread.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Unlike the login redirect, this intent sets no NEW_TASK flag, so it
                        // relies on context being an Activity.
                        Intent intent = new Intent(context, RegisterActivity.class);
                        context.startActivity(intent);
                    }
                },2000);
            }
        }
    }

    /**
     * 处理请求成功回调的方法
     * @param callback  ApiCallback 回调接口
     * @param result    http请求返回的数据
     * @param desc      http请求描述
     * @param listener  OnResultListener 回调接口
     * @param <T>
     */
    private static <T> void handleCallbackSuccess(ApiCallback callback, String result, String desc,
        OnResultListener<T> listener) {

        //获取到T的类型
        ParameterizedType parameterizedType = (ParameterizedType)
            listener.getClass().getGenericSuperclass();
        // The target type is the first type argument of the listener's generic superclass. The
        // listener's class must therefore directly extend a parameterized type, as an anonymous
        // new OnResultListener<Foo>() {...} does. Otherwise the cast above throws
        // ClassCastException.
        Type t = parameterizedType.getActualTypeArguments()[0];

        // For SuccessNoneBean the body is ignored and only desc is passed on. For String the raw
        // body is handed back as it is.
        if (t == SuccessNoneBean.class) {
            callbackOnResult(listener, (T) new SuccessNoneBean(desc));
        } else if (t == String.class) {
            callbackOnResult(listener, (T) result);
        } else {
            try {
                Gson gson = new Gson();
                // PagesBean bodies are parsed twice: once as a whole, then the items array alone
                // is read again with an explicit List type and written over pagesBean.items.
                if(t == PagesBean.class) {
                    PagesBean pagesBean = gson.fromJson(result, PagesBean.class);

                    // 获取泛型参数 List 内部元素的类型，以事先存放在 ParameterizedTypeImpl 实现类的 paramList
                    Type subType = ((ParameterizedType) (t.getClass()
                        .getGenericSuperclass())).getActualTypeArguments()[0];

                    //一个 json 数组，放置 PagesBean items 参数(json 字符串)
                    JSONObject jsonObject = new JSONObject(result);
                    // When the body has no items key, pagesBean.items keeps what the first Gson
                    // pass produced.
                    if (jsonObject.has("items")) {
                        //将 items json 数组反序列化为集合，并赋值到 pagesBean.items 字段中
                        ParameterizedTypeImpl listType = new ParameterizedTypeImpl(List.class, new Class[]{subType.getClass()});
                        pagesBean.items = gson.fromJson(jsonObject.getString("items"),listType);
                    }
                    callbackOnResult(listener, (T)pagesBean);
                } else {//t:object
                    // Any other type goes through a Gson instance that reads Date fields as JSON
                    // numbers of epoch milliseconds. For example, 1000 becomes a Date one second
                    // after the epoch, and a value that is not a number throws.
                    GsonBuilder gsonBuilder = new GsonBuilder();
                    gsonBuilder.registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {
                        @Override
                        public Date deserialize(JsonElement json, Type typeOfT,
                            JsonDeserializationContext context) throws JsonParseException {
                            return new Date(json.getAsJsonPrimitive().getAsLong());
                        }
                    });
                    // fromJson receives the Type t rather than a Class, so generic targets such as
                    // List<Foo> keep their element type.
                    callbackOnResult(listener, (T) gsonBuilder.create().fromJson(result, t));
                }
            } catch (JSONException e) {
                // Only JSONException from the PagesBean branch is caught here. It is passed to
                // ApiCallback.callbackOnError along with this callback as a ReqError with code
                // 909. Gson's JsonSyntaxException is unchecked and leaves onSuccess uncaught.
                ApiCallback
                    .callbackOnError(callback, new ReqError(e.getMessage(), 909));
            }
        }
    }

    /**
     * Sends a request with the saved token, or with null when theTokenNeeded is false, and logs
     * each body and error message at info level.
     */
    public static <T> void reqServer(final Context context, Map<String, String> params, String url,
        String method, boolean theTokenNeeded, final OnResultListener<T> onResultListener) {
        String token = null;
        if (theTokenNeeded) {
            token = SpUtils.getString(context, "sp_token");
        }
        HttpManager.request(params, url, token, method, new ApiCallback<String>() {
            @Override
            public void onSuccess(String result, String desc) {
                // The next call passes this, the ApiCallback itself, so handleCallbackSuccess can
                // report parse errors back through it.
                Log.i("reqServer", "-> result:" + result + "\ndesc:" + desc);// debug

                //处理成功回调
                handleCallbackSuccess(this, result, desc, onResultListener);
            }

            @Override
            public void onError(ReqError error) {
                Log.i("reqServer", "-> error message:" + error.getMessage());//debug

                //处理接口请求失败回调
                handleCallbackOnError(context, error, onResultListener);
            }

            @Override
            public void onStart() {
                callbackOnBegin(onResultListener);
            }

            @Override
            public void onFinish() {
                callbackOnComplete(onResultListener);
            }
        });
    }

    /**
     * 不检测网络的请求方法
     * @param context
     * @param params
     * @param url
     * @param method
     * @param theTokenNeeded
     * @param onResultListener
     * @param <T>
     */
    public static <T> void reqServerNotCheckNet(final Context context, Map<String, String> params, String url,
                                     String method, boolean theTokenNeeded, final OnResultListener<T> onResultListener) {
        // Same token lookup and callback routing as the first reqServer, but without its two log
        // calls.
        String token = null;
        if (theTokenNeeded) {
            token = SpUtils.getString(context, "sp_token");
        }
        HttpManager.request(params, url, token, method, new ApiCallback<String>() {
            @Override
            public void onSuccess(String result, String desc) {

                //处理成功回调
                handleCallbackSuccess(this, result, desc, onResultListener);
            }

            @Override
            public void onError(ReqError error) {

                //处理接口请求失败回调
                handleCallbackOnError(context, error, onResultListener);
            }

            @Override
            public void onStart() {
                callbackOnBegin(onResultListener);
            }

            @Override
            public void onFinish() {
                callbackOnComplete(onResultListener);
            }
        });
    }

    /**
     * 接口请求封装类，当异步线程请求数据结束时回调 onResultListener 对象
     * @param context
     * @param params            请求参数
     * @param url               请求路由
     * @param method            请求方法（GET/POST/PUT...)
     * @param theTokenNeeded    请求是否需要Token
     * @param onResultListener  请求结束后的回调
     * @param <T>
     */
    public static <T> void reqServerShowProgress(final AppCompatActivity context, final Object mTag,
        Map<String, String> params, String url,
        String method, boolean theTokenNeeded, final String progressMsg, final boolean cancelable,
        final OnResultListener<T> onResultListener) {
        // Sends through requestWithTag with mTag and keeps a progress dialog open for the length
        // of the request.
        String token = null;
        if (theTokenNeeded) {
            token = SpUtils.getString(context, "sp_token");
        }
        // The dialog is created once per call and captured by the callback. It is shown in onStart
        // and closed in onFinish.
        final MoonBoxProgressDialog progressDialog = ProgressDialogUtils
            .getProgressDialog(context, progressMsg, false);
        HttpManager.requestWithTag(mTag,
            params, url, token, method, new ApiCallback<String>() {
                @Override
                public void onSuccess(String result, String desc) {

                    //处理成功回调
                    handleCallbackSuccess(this, result, desc, onResultListener);
                }

                @Override
                public void onError(ReqError error) {

                    //处理接口请求失败回调
                    handleCallbackOnError(context, error, onResultListener);
                }

                // The dialog is closed before onComplete, so the listener's onComplete runs after
                // it is gone.
                @Override
                public void onFinish() {

                    //隐藏进度条
                    ProgressDialogUtils.closeProgressDialog(progressDialog);

                    //接口请求完成
                    callbackOnComplete(onResultListener);

                }

                // The dialog appears before the listener's onStart is called.
                @Override
                public void onStart() {

                    //接口请求开始之前显示进度条
                    ProgressDialogUtils.showProgressDialog(progressDialog);

                    //接口请求开始
                    callbackOnBegin(onResultListener);
                }
            });
    }

    /**
     * Same as the tagged overload except it calls HttpManager.request, so no tag is attached to
     * the request.
     */
    public static <T> void reqServerShowProgress(final AppCompatActivity context,
        Map<String, String> params, String url,
        String method, boolean theTokenNeeded, final String progressMsg, final boolean cancelable,
        final OnResultListener<T> onResultListener) {
        String token = null;
        if (theTokenNeeded) {
            token = SpUtils.getString(context, "sp_token");
        }
        final MoonBoxProgressDialog progressDialog = ProgressDialogUtils
                .getProgressDialog(context, progressMsg, false);
        HttpManager.request(params, url, token, method, new ApiCallback<String>() {
            @Override
            public void onSuccess(String result, String desc) {

                //处理成功回调
                handleCallbackSuccess(this, result, desc, onResultListener);
            }

            @Override
            public void onError(ReqError error) {

                //处理接口请求失败回调
                handleCallbackOnError(context, error, onResultListener);
            }

            @Override
            public void onFinish() {

                //隐藏进度条
                ProgressDialogUtils.closeProgressDialog(progressDialog);

                //接口请求完成
                callbackOnComplete(onResultListener);

            }

            @Override
            public void onStart() {

                //接口请求开始之前显示进度条
                ProgressDialogUtils.showProgressDialog(progressDialog);

                //接口请求开始
                callbackOnBegin(onResultListener);
            }
        });
    }

    /**
     * Same routing as the first reqServer, but sent through requestWithTag with tag and without
     * logging.
     */
    public static <T> void reqServer(final Context context, final Object tag,
        Map<String, String> params, String url,
        String method, boolean theTokenNeeded, final OnResultListener<T> onResultListener) {
        String token = null;
        if (theTokenNeeded) {
            token = SpUtils.getString(context, "sp_token");
        }
        HttpManager
            .requestWithTag(tag,
                params, url, token, method, new ApiCallback<String>() {
                @Override
                public void onSuccess(String result, String desc) {
                    //处理成功回调
                    handleCallbackSuccess(this, result, desc, onResultListener);
                }

                @Override
                public void onError(ReqError error) {
                    //处理接口请求失败回调
                    handleCallbackOnError(context, error, onResultListener);
                }

                @Override
                public void onStart() {
                    //接口请求开始
                    callbackOnBegin(onResultListener);
                }

                @Override
                public void onFinish() {
                    //接口请求完成
                    callbackOnComplete(onResultListener);
                }
            });

    }

    /**
     * The token goes into the form parameters under the key "token" rather than the token argument
     * used by request. uri is wrapped in a File, so it must be a filesystem path, and it is sent
     * as the part named "file".
     */
    public static void uploadFile(Context context, Object tag, String uri, UploadListener listener) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", SpUtils.getString(context, "sp_token"));
        HttpManager.upload(
                tag,
                params, "file", new File(uri),
                listener);
    }

    /**
     * Passes straight to HttpManager with no token or tag.
     */
    public static void downloadFile(String uri, DownloadListener listener) {
        HttpManager.download(uri, listener);
    }

    /**
     * Gson returns null for a null or empty string and throws JsonSyntaxException for malformed
     * JSON.
     */
    public static UploadFileResult parseUploadFileResult(String jsonStr){
        Gson gson = new Gson();
        return gson.fromJson(jsonStr,UploadFileResult.class);
    }
}
