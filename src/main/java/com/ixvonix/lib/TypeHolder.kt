package com.ixvonix.lib

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Keeps a generic type for Gson: a subclass names the full type, which erasure would otherwise
 * lose.
 */
abstract class TypeHolder<T> {
    val type: Type
        get() = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
}
