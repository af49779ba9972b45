/*
 * OkGo callback that converts each response with JsonConvert, using the subclass's generic type
 * argument as the target type.
 */
package com.weldatra.http.callback;

import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.base.Request;
import com.weldatra.http.convert.JsonConvert;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

public abstract class JsonCallback<T> extends AbsCallback<T> {
    private Type type;
    private Class<T> clazz;


    @Override
    public void onStart(Request<T, ? extends Request> request) {
        super.onStart(request);
    }

    @Override
    public T convertResponse(Response response) throws Throwable {
        JsonConvert<T> convert;
        if (type == null) {
            if (clazz != null) {
                convert = new JsonConvert<>(clazz);
                return convert.convertResponse(response);
            }
            // 从匿名子类的泛型参数中取得目标类型
            Type genType = this.getClass().getGenericSuperclass();
            // Works only for a direct subclass with a concrete argument, such as new
            // JsonCallback<String>(){}, which resolves to String. The resolved type is cached in
            // the type field for later responses.
            type = ((ParameterizedType) genType).getActualTypeArguments()[0];
        }
        convert = new JsonConvert<>(type);
        return convert.convertResponse(response);
    }
}
