package com.ixvonix.lib;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Coroutine body whose continuations are ContinuationHandles; create makes a fresh run. */
public abstract class CoroutineLambda extends ContinuationBase implements ContinuationHandle<Object> {
    protected CoroutineLambda(final int arity, @Nullable final ContinuationHandle<?> completion) {
        super(arity, completion);
    }

    @NotNull
    public abstract ContinuationHandle<EventTrackerHolder> create(@Nullable Object value, @NotNull ContinuationHandle<?> completion);
}
