package com.ixvonix.lib;

import kotlin.ResultKt;

/** Rethrows the exception a coroutine was resumed with; a normal value passes. */
public final class ResultUtils {
    private ResultUtils() {
    }

    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
