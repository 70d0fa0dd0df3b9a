/*
 * Checks a list of picture briefs against the collected state on one background thread. It then
 * posts the matching id set, or the runtime failure, back to the main thread. The single worker
 * runs the queries one at a time, in the order they were made.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.norsalix.art.model.PaintingTaskBrief;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Which pictures of a list the user has collected (saved as favourites): those marked so by the
 * server and those in the local "prefCollectTaskIds" set. Answers arrive on the main thread.
 */
public final class CollectRepository {
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private CollectRepository() {
    }

    public interface Callback<T> {
        void onSuccess(T result);

        void onError(Throwable e);
    }

    public static void queryCollectedIds(final Context context, List<PaintingTaskBrief> tasks, final Callback<? super Set<String>> callback) {
        // The list is copied before the work is queued, so later changes by the caller cannot
        // reach the worker or break its loop.
        final List<PaintingTaskBrief> snapshot = new ArrayList<>(tasks);
        WORKER.execute(() -> {
            try {
                Set<String> local = PreferenceHelper.getStringSet(context, "prefCollectTaskIds");
                final Set<String> collected = new HashSet<>();
                for (PaintingTaskBrief task : snapshot) {
                    // A picture marked both by the server flag and by the local set still appears
                    // only once, because the result is a set. For any server value other than 1,
                    // only the local set decides.
                    if (task.isCollect() == 1 || local.contains(task.getId())) {
                        collected.add(task.getId());
                    }
                }
                MAIN.post(() -> callback.onSuccess(collected));
            } catch (RuntimeException e) {
                MAIN.post(() -> callback.onError(e));
            }
        });
    }
}
