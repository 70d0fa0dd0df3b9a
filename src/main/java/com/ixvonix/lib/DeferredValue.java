package com.ixvonix.lib;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A value computed in the background; handlers run once it completes.
 */
public interface DeferredValue<T> {

    /** The handler gets the failure, or null on success or cancellation. */
    void onCompletion(Function1<? super Throwable, Unit> handler);

    boolean isCancelled();

    /** The value; valid only after completing without failure. */
    T getCompleted();

    Throwable getCompletionExceptionOrNull();
}
