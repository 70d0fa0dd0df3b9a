package com.ixvonix.lib;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Coroutine body whose continuations are CoroutineContinuations; create makes a fresh run. */
public abstract class SuspendLambdaBase extends ContinuationBase implements CoroutineContinuation<Object> {
    protected SuspendLambdaBase(final int arity, @Nullable final CoroutineContinuation<?> completion) {
        super(arity, completion);
    }

    @NotNull
    public abstract CoroutineContinuation create(@Nullable Object value, @NotNull CoroutineContinuation completion);
}
