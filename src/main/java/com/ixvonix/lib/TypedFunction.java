package com.ixvonix.lib;

import kotlin.jvm.functions.Function0;

/**
 * Zero-argument function as Kotlin sees it, so a ResultProvider can be handed to Kotlin and
 * androidx APIs (lazy, ViewModelLazy) that take a () -> R.
 */
public interface TypedFunction<R> extends Function0<R> {
}
