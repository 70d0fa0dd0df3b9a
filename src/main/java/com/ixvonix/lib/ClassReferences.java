/*
 * Gives Java callers the Kotlin KClass for a Java class by passing it to the Kotlin runtime's
 * class mapping.
 */
package com.ixvonix.lib;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

public final class ClassReferences {
    private ClassReferences() {
    }

    public static <T> KClass<T> getKotlinClass(Class<T> cls) {
        return JvmClassMappingKt.getKotlinClass(cls);
    }
}
