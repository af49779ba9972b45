/*
 * Describes a generic type from a raw class and its type arguments, so new
 * ParameterizedTypeImpl(List.class, new Type[]{X.class}) stands for List<X>. The arguments array
 * is returned as given, and the owner is always null.
 */
package com.weldatra.http.utils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 手工构造的泛型类型(如 List&lt;X&gt;)，供 Gson 反序列化使用
 */
public class ParameterizedTypeImpl implements ParameterizedType {

    private final Class raw;
    private final Type[] args;

    public ParameterizedTypeImpl(Class raw, Type[] args) {
        this.raw = raw;
        this.args = args;
    }

    @Override
    public Type[] getActualTypeArguments() {
        return args;
    }

    @Override
    public Type getRawType() {
        return raw;
    }

    @Override
    public Type getOwnerType() {
        return null;
    }
}
