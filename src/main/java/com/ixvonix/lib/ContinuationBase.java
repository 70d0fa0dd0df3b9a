package com.ixvonix.lib;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * Shared part of the compiled coroutine bodies (SuspendTask, CoroutineLambda, SuspendLambdaBase):
 * resuming runs invokeSuspend and passes its outcome, or its exception as a failure, on to the
 * completion, unless the body suspended again.
 */
public abstract class ContinuationBase implements Continuation<Object> {
    /** Number of parameters of the source lambda. */
    public final int arity;
    @Nullable
    public final Continuation<Object> completion;

    @SuppressWarnings("unchecked")
    protected ContinuationBase(final int arity, @Nullable final Continuation<?> completion) {
        this.arity = arity;
        this.completion = (Continuation<Object>) completion;
    }

    @Nullable
    public abstract Object invokeSuspend(@NotNull Object result);

    @NotNull
    @Override
    public CoroutineContext getContext() {
        return completion != null ? completion.getContext() : EmptyCoroutineContext.INSTANCE;
    }

    @Override
    public void resumeWith(@NotNull final Object result) {
        Object outcome;
        try {
            outcome = invokeSuspend(result);
            if (outcome == CoroutineState.COROUTINE_SUSPENDED) {
                return;
            }
        } catch (Throwable error) {
            outcome = ResultKt.createFailure(error);
        }
        if (completion != null) {
            completion.resumeWith(outcome);
        }
    }
}
