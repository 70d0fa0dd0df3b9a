package com.ixvonix.lib;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * One suspend call's saved state; invokeSuspend runs it again from its label when resumed.
 */
public abstract class ResumableStep extends ContinuationImpl {

    @SuppressWarnings("unchecked")
    public ResumableStep(final ResumeCallback completion) {
        super((Continuation<Object>) completion);
    }
}
