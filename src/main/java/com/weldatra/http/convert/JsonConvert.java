/*
 * Reads the whole response body as text and returns it unchanged when the target type is String.
 * Any other type, including a generic one built as a ParameterizedType, is parsed from that text
 * by a new Gson.
 */
package com.weldatra.http.convert;

import com.google.gson.Gson;
import com.lzy.okgo.convert.Converter;

import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * 把响应体转换为 T: String 直接返回响应文本，其他类型用 Gson 解析
 */
public class JsonConvert<T> implements Converter<T> {

    private final Type type;

    public JsonConvert(Class<T> clazz) {
        this.type = clazz;
    }

    public JsonConvert(Type type) {
        this.type = type;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T convertResponse(Response response) throws Throwable {
        String body = response.body().string();
        if (type == String.class) {
            return (T) body;
        }
        return new Gson().fromJson(body, type);
    }
}
