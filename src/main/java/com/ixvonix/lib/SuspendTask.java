package com.ixvonix.lib;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Coroutine body whose continuations are TaskContinuations; create makes a fresh run. */
public abstract class SuspendTask extends ContinuationBase implements TaskContinuation {
    protected SuspendTask(final int arity, @Nullable final TaskContinuation completion) {
        super(arity, completion);
    }

    @NotNull
    public abstract TaskContinuation create(@Nullable Object value, @NotNull TaskContinuation completion);
}
