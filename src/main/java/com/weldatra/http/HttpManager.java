/*
 * Static HTTP client wrapper over OkGo. init reads the server base address, builds the shared
 * OkHttpClient, and must run before any call. After that, request and requestWithTag wrap their
 * arguments in a JSON envelope, encrypt it and post it to apiUrl. Replies are decrypted and
 * unpacked so that only the envelope's data field reaches ApiCallback, while transport, crypto and
 * parse failures become ReqError codes. upload and download pass OkGo progress events on to plain
 * listener interfaces. The URL fields are static and shared, so every call uses whatever init last
 * wrote.
 */
package com.weldatra.http;

import android.app.Application;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.cookie.CookieJarImpl;
import com.lzy.okgo.cookie.store.SPCookieStore;
import com.lzy.okgo.exception.HttpException;
import com.lzy.okgo.exception.StorageException;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.weldatra.http.callback.ApiCallback;
import com.weldatra.http.callback.DownloadListener;
import com.weldatra.http.callback.JsonCallback;
import com.weldatra.http.callback.UploadListener;
import com.weldatra.http.crypto.CryptoClient;
import com.weldatra.http.error.ReqError;
import com.weldatra.http.request.ReqData;
import com.weldatra.http.response.ApiResponse;
import com.weldatra.http.utils.LogUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpManager {

    /**
     * Set by init from server.properties. apiUrl and uploadUrl are derived from this value, and
     * all three stay null until init runs.
     */
    public static String baseUrl;
    /**
     * While this is null, postJson returns without sending and without calling any callback.
     */
    public static String apiUrl;
    /**
     * Multipart target used by upload.
     */
    public static String uploadUrl;
    public static boolean debug;



    /**
     * Packs the call into a ReqData envelope and serializes it with a fresh Gson. A null data map
     * is replaced by an empty one, so the data field serializes as an empty object instead of
     * being left out, as Gson does with null fields by default.
     */
    public static String buildRequestJson(Map<String, String> data, String type, String token, String version) {
        Map<String, String> map = data;
        if (data == null) {
            map = new HashMap<>();
        }
        ReqData reqData = new ReqData();
        reqData.api = type;
        reqData.token = token;
        reqData.version = version;
        reqData.data = map;
        return new Gson().toJson(reqData);
    }

    private static void initUrls() {
        debug = false;
        if (debug) {
            baseUrl = "http://192.168.11.156:8013";
            apiUrl = baseUrl + "/api/cgi-bin.cgi";
        } else {
            baseUrl = "http://service.example";
            apiUrl = baseUrl + "/api/cgi-bin.cgi";
        }
        baseUrl = serverSetting("base_url");    // 运行时的服务地址来自 classpath 资源 /server.properties
        // Both endpoints derive from base_url: a value B gives B/api/cgi-bin.cgi and
        // B/cgi-f/upload. If the key is absent, B is null and both strings start with the text
        // null.
        apiUrl = baseUrl + "/api/cgi-bin.cgi";
        uploadUrl = baseUrl + "/cgi-f/upload";
    }

    /**
     * Reloads /server.properties from the classpath on every call and returns the raw value for
     * key, or null if the key is absent. An IOException while reading becomes
     * IllegalStateException, so init fails at once. If the resource is missing, the stream is null
     * and load throws NullPointerException without that wrapping.
     */
    private static String serverSetting(String key) {
        Properties properties = new Properties();
        try (InputStream in = HttpManager.class.getResourceAsStream("/server.properties")) {
            properties.load(in);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return properties.getProperty(key);
    }

    /**
     * 在Application中调用
     */
    public static void init(Application application, boolean isDebug) {
        debug = isDebug;
        initUrls();

        // One client is built here and handed to OkGo, so these timeouts, the interceptor and the
        // cookie store apply to every request made through this class.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        //log相关
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("LogUtils");
        loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BODY);            //log打印级别，决定了log显示的详细程度
        loggingInterceptor.setColorLevel(Level.INFO);                                   //log颜色级别，决定了log在控制台显示的颜色
        // The interceptor is always built but attached only in debug mode. Because postJson
        // encrypts before sending, the bodies it logs are the encrypted payloads.
        if (isDebug) {
            builder.addInterceptor(loggingInterceptor);                                 //添加OKGo默认debug日志
        }

        //超时时间设置
        builder.readTimeout(7 * 1000, TimeUnit.MILLISECONDS);      //全局的读取超时时间
        builder.writeTimeout(7 * 1000, TimeUnit.MILLISECONDS);     //全局的写入超时时间
        builder.connectTimeout(7 * 1000, TimeUnit.MILLISECONDS);   //全局的连接超时时间

        //使用sp保持cookie
        builder.cookieJar(new CookieJarImpl(new SPCookieStore(application)));

        // The builder settings above take effect only through setOkHttpClient here. Any OkGo
        // request issued before this line would run without them.
        OkGo.getInstance().init(application)                           //必须调用初始化
                .setOkHttpClient(builder.build())
                .setCacheMode(CacheMode.NO_CACHE)               //全局统一缓存模式，不使用缓存
                .setCacheTime(-1)                               //全局统一缓存时间
                .setRetryCount(1);                               //全局统一超时重连次数
    }

    /**
     * Cancels in-flight OkGo requests that carry this tag. Only upload and requestWithTag set a
     * tag, so calls made through request or download cannot be stopped this way.
     */
    public static void cancel(Object tag) {
        OkGo.getInstance().cancelTag(tag);
    }


    /**
     * 上传文件方法
     */
    public static void upload(Object tag, Map<String, String> params,
                                  String file_key, File file,
                                  final UploadListener listener) {

        // Wraps the single file under file_key so the multi-file path can be reused. params must
        // be non-null, because uploadMultipart iterates over it.
        Map<String, File> map = new HashMap<>();
        map.put(file_key, file);
        uploadMultipart(uploadUrl, tag, params, map, listener);
    }

    /**
     * 与post区别，新增tag,可以取消请求
     */
    public static void requestWithTag(Object tag, Map<String, String> data, String type, String token, String version, ApiCallback<String> callback) {
        // Same envelope, encryption and reply handling as request; the tag only lets cancel stop
        // it later.
        String json = buildRequestJson(data, type, token, version);
        postJson(apiUrl, json, tag, callback);
    }

    /**
     * 下载
     */
    public static void download(String url, final DownloadListener downloadListener) {
        // Plain GET with no tag and no encryption. The File from OkGo's FileCallback is passed on
        // unchanged.
        OkGo.<File>get(url)
                .execute(new FileCallback() {
                    @Override
                    public void onStart(Request<File, ? extends Request> request) {
                        if (downloadListener != null) {
                            downloadListener.onStart();
                        }
                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                        if (downloadListener != null) {
                            long totalSize = progress.totalSize;
                            // Percentage on a 0 to 100 scale: 512 of 2048 bytes gives 25.00. Float
                            // division does not throw, so a totalSize of 0 yields NaN or Infinity
                            // in the string. The default locale may also use a comma, as in 25,00.
                            float fraction = progress.currentSize * 1.0f / totalSize * 100;
                            String s = String.format(Locale.getDefault(), "%.2f", fraction);
                            downloadListener.onProgress(progress.totalSize, progress.currentSize, progress.speed, s);
                        }

                    }

                    @Override
                    public void onSuccess(Response<File> response) {
                        File file = response.body();
                        if (downloadListener != null) {
                            downloadListener.onSuccess(file);
                        }
                    }

                    @Override
                    public void onError(Response<File> response) {
                        if (downloadListener != null) {
                            // getLocalizedMessage can return null, and that null is passed to the
                            // listener as is.
                            downloadListener.onError(response.getException().getLocalizedMessage());
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }


    /**
     * 多文件上传，key是表单文件中的key值
     */
    private static void uploadMultipart(String url, Object tag,
                                        Map<String, String> params,
                                        Map<String, File> files,
                                        final UploadListener uploadListener) {
        // Every text param and every file is added under its own key to one POST, and the tag lets
        // cancel abort the upload.
        PostRequest<String> postRequest = OkGo.<String>post(url).tag(tag);

        for (Map.Entry<String, String> entry : params.entrySet()) {
            postRequest.params(entry.getKey(), entry.getValue());
        }

        for (Map.Entry<String, File> entry : files.entrySet()) {
            postRequest.params(entry.getKey(), entry.getValue());
        }

        postRequest.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                if (uploadListener != null) {
                    uploadListener.onStart();
                }
            }

            @Override
            public void uploadProgress(Progress progress) {
                if (uploadListener != null) {
                    long totalSize = progress.totalSize;
                    // Unlike download, this value is not multiplied by 100, so 50 of 200 bytes
                    // reports 0.25, not 25.00.
                    float fraction = progress.currentSize * 1.0f / totalSize;
                    String s = String.format(Locale.getDefault(), "%.2f", fraction);
                    uploadListener.onProgress(progress.totalSize, progress.currentSize, progress.speed, s);
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                if (uploadListener != null) {
                    // The raw server body is handed on as is. Upload replies are not decrypted or
                    // unpacked the way postJson replies are.
                    uploadListener.onSuccess(response.body());
                }
            }

            @Override
            public void onError(Response<String> response) {
                if (uploadListener != null) {
                    uploadListener.onError(response.getException().getMessage());
                }
            }

            @Override
            public void onFinish() {
                // Upload forwards onFinish, while download leaves it empty.
                if (uploadListener != null) {
                    uploadListener.onFinish();
                }
            }
        });
    }

    /**
     * Post 请求 json 数据
     */
    private static void postJson(String url, String json, Object tag, final ApiCallback<String> callback) {
        // An empty url or json ends the call silently, with no callback at all; this is what
        // happens when init has not set apiUrl.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (TextUtils.isEmpty(json)) {
            return;
        }
        // Parsing here only re-serializes the JSON. On JSONException, jsonObject stays null, and
        // the null dereference in the encrypt step is caught there as code 919.
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PostRequest<String> postRequest = OkGo.<String>post(url);
        if (tag != null) {
            postRequest.tag(tag);
        }
        String encrypt;

        try {
            // Any failure here reports ReqError 919 through onError and returns before execute.
            // The callback then gets neither onStart nor onFinish.
            encrypt = CryptoClient.getInstance().encrypt(jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
            ApiCallback.callbackOnError(callback, new ReqError(e.getMessage(), 919));
            return;
        }

        // The encrypted string is sent as the JSON body. The reply is expected to be encrypted as
        // well and is decrypted in onSuccess.
        postRequest.upJson(encrypt)
                .execute(new JsonCallback<String>() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        ApiCallback.callbackOnStart(callback);
                    }

                    @Override
                    public void onError(Response<String> response) {

                        // With no callback there is no one to tell, so the whole mapping is
                        // skipped.
                        if (callback != null) {
                            // The message test runs first, so a connect timeout gets the timeout
                            // text whatever its type. ConnectException and NoRouteToHostException
                            // must stay ahead of SocketException, their superclass, or they would
                            // fall into the generic socket branch.
                            if (TextUtils.equals("connect timed out", response.getException().getLocalizedMessage())) {
                                ApiCallback.callbackOnError(callback, new ReqError("连接服务器超时，请重试", response.code()));
                            } else if (response.getException() instanceof HttpException) {

                                ApiCallback.callbackOnError(callback, new ReqError("服务器异常,请重试", response.code()));
                            } else if (response.getException() instanceof ConnectException) {
                                ApiCallback.callbackOnError(callback, new ReqError("连接服务器失败,请重试", response.code()));
                            } else if (response.getException() instanceof StorageException) {
                                ApiCallback.callbackOnError(callback, new ReqError("内存卡出错,请检查", response.code()));
                            } else if (response.getException() instanceof UnknownHostException) {
                                ApiCallback.callbackOnError(callback, new ReqError("无法连接服务器", response.code()));
                            } else if (response.getException() instanceof NoRouteToHostException) {
                                ApiCallback.callbackOnError(callback, new ReqError("无法连接服务器", response.code()));
                            } else if (response.getException() instanceof SocketTimeoutException) {
                                ApiCallback.callbackOnError(callback, new ReqError("连接服务器超时，请重试", response.code()));
                            } else if (response.getException() instanceof SocketException) {
                                ApiCallback.callbackOnError(callback, new ReqError("连接服务器失败，请重试", response.code()));
                            } else {
                                ApiCallback.callbackOnError(callback, new ReqError("未知错误,请重试", response.code()));
                            }

                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {

                        String body = response.body();
                        String decrypt;
                        try {
                            // A decryption failure reports code 920 and returns. OkGo still calls
                            // onFinish afterwards.
                            decrypt = CryptoClient.getInstance().decrypt(body);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ApiCallback.callbackOnError(callback, new ReqError(e.getMessage(), 920));
                            return;
                        }
                        LogUtils.e("response:" + decrypt);
                        Gson gson = new Gson();

                        String data = null;
                        try {
                            // The decrypted text is parsed twice. Gson fills ApiResponse's code
                            // and desc, then org.json pulls data out as a string, so a data value
                            // of {"id":1} reaches the caller as the text {"id":1}.
                            ApiResponse jsonResp = gson.fromJson(decrypt, ApiResponse.class);
                            int code = jsonResp.code;
                            // Only code 200 counts as success. Any other code goes to onError with
                            // the server's desc and that code, so server codes and the local 909,
                            // 919 and 920 arrive through the same ReqError.
                            if (200 == code) {
                                try {
                                    JSONObject jsonObject = new JSONObject(decrypt);
                                    // A missing data key throws JSONException, which becomes code
                                    // 909.
                                    data = jsonObject.getString("data");


                                    // This runs inside both try blocks, so a runtime exception
                                    // thrown by the caller's onSuccess is also reported back as
                                    // onError with code 909.
                                    ApiCallback.callbackOnSuccess(callback, data, jsonResp.desc);
                                } catch (JSONException e) {
                                    ReqError reqError = new ReqError(e.getMessage(), 909);
                                    ApiCallback.callbackOnError(callback, reqError);
                                }
                            } else {
                                ApiCallback.callbackOnError(callback, new ReqError(jsonResp.desc, code));
                            }
                        } catch (Exception e) {
                            // Malformed decrypted text ends up here as code 909. So does empty
                            // input, for which Gson returns a null ApiResponse.
                            ReqError reqError = new ReqError(e.getMessage(), 909);
                            ApiCallback.callbackOnError(callback, reqError);
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Runs after either onSuccess or onError once OkGo has executed the
                        // request.
                        ApiCallback.callbackOnFinish(callback);
                    }
                });
    }

    /**
     * Untagged form of requestWithTag, posting to the shared apiUrl.
     */
    public static void request(Map<String, String> data, String type, String token, String version, ApiCallback<String> callback) {
        String json = buildRequestJson(data, type, token, version);
        postJson(apiUrl, json, null, callback);
    }

}
