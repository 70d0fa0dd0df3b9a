package com.ixvonix.lib;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

public final class ReflectionUtils {
    private ReflectionUtils() {
    }

    /** The Kotlin class object for a Java class, as viewModel lazies need. */
    public static <T> KClass<T> kotlinClass(Class<T> cls) {
        return JvmClassMappingKt.getKotlinClass(cls);
    }
}
