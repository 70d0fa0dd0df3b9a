package com.ixvonix.lib;

import kotlin.ResultKt;

/** Rethrows the exception a coroutine was resumed with; a normal value passes. */
public final class Results {
    private Results() {
    }

    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
