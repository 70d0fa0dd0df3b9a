package com.ixvonix.lib;

import kotlin.jvm.functions.Function0;

/**
 * Zero-argument function yielding R; a Kotlin () -> R.
 */
public interface NoArgFunction<R> extends Function0<R> {

    @Override
    R invoke();
}
