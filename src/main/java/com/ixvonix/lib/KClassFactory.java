package com.ixvonix.lib;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

/**
 * The Kotlin class object for a Java class, as androidx's lazy view model helpers want it.
 */
public final class KClassFactory {

    private KClassFactory() {
    }

    public static <T> KClass<T> create(final Class<T> type) {
        return Reflection.getOrCreateKotlinClass(type);
    }

    public static <T> KClass<T> kotlinClass(final Class<T> type) {
        return Reflection.getOrCreateKotlinClass(type);
    }
}
