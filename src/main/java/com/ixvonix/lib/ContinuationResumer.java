/*
 * Bridges a completion callback to a suspended continuation: invoke casts its argument to
 * Throwable and hands it to onCompletion, which resumes the stored continuation with the shared
 * singleton result whether or not a throwable arrived.
 */
package com.ixvonix.lib;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ContinuationResumer extends CompletionNode {
    @NotNull
    public final Resumable<EventTrackerHolder> continuation;

    public ContinuationResumer(@NotNull CancellableResumable continuation) {
        this.continuation = continuation;
    }

    @Override
    public final Object invoke(Object obj) {
        onCompletion((Throwable) obj);
        return EventTrackerHolder.INSTANCE;
    }

    @Override
    public final void onCompletion(@Nullable Throwable th) {
        Resumable<EventTrackerHolder> resumable = this.continuation;
        resumable.resumeWith(EventTrackerHolder.INSTANCE);
    }
}
