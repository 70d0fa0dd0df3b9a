package com.ixvonix.lib;

import kotlin.jvm.functions.Function1;

/**
 * One-argument function taking P and yielding R; a Kotlin (P) -> R. It is also each of the
 * marker types that observer wrappers return as their delegate.
 */
public interface OneArgFunction<P, R> extends Function1<P, R>, FunctionBase<R>, FunctionRef<R>,
        FunctionMarker<R>, BaseFunction<R> {

    @Override
    R invoke(P p);
}
