package com.ixvonix.lib;

import androidx.annotation.Nullable;

/** Outcome of putting work in the WorkManager queue; error is null on success. */
public final class EnqueueResult {
    @Nullable
    public final Throwable error;

    public EnqueueResult(@Nullable Throwable error) {
        this.error = error;
    }
}
