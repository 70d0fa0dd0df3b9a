package com.ixvonix.lib;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Captures a generic type through an anonymous subclass, such as
 * new TypeCapture&lt;List&lt;String&gt;&gt;() {}.getType(), for Gson.
 */
public abstract class TypeCapture<T> {
    public final Type getType() {
        return ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }
}
