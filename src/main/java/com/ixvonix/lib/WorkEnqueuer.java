/*
 * A single shared instance that adds one-time WorkManager requests to the queue and reports the
 * outcome to the caller through a callback.
 */
package com.ixvonix.lib;

import android.content.Context;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

/** Puts one-time work in the WorkManager queue and reports the outcome. */
public final class WorkEnqueuer {
    public static final WorkEnqueuer INSTANCE = new WorkEnqueuer();
    public static final String TAG = "WorkEnqueuer";

    private WorkEnqueuer() {
    }

    public void enqueue(Context context, OneTimeWorkRequest request, CallActions.Callback callback) {
        try {
            WorkManager.getInstance(context).enqueue(request);
            // An EnqueueResult with a null error means the enqueue call returned; any
            // RuntimeException thrown in the try block goes to the callback instead of the caller.
            callback.call(new EnqueueResult(null));
        } catch (RuntimeException e) {
            callback.call(new EnqueueResult(e));
        }
    }
}
