package com.ixvonix.lib;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

public final class KotlinClasses {
    private KotlinClasses() {
    }

    /** The Kotlin class of a Java class, as ViewModelLazy and other Kotlin APIs take it. */
    @NotNull
    public static <T> KClass<T> of(@NotNull final Class<T> type) {
        return JvmClassMappingKt.getKotlinClass(type);
    }
}
