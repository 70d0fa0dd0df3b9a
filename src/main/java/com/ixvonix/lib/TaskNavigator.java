package com.ixvonix.lib;

import android.content.Context;

import com.norsalix.art.model.PaintingTaskBrief;

/**
 * Entry points of screens this build does not contain (the jigsaw screen). Callers reach them only behind
 * feature flags that are off, and treat them as never returning.
 */
public final class TaskNavigator {
    private TaskNavigator() {
    }

    public static void openJigsaw(Context context, String taskId, String from) {
        throw new UnsupportedOperationException("the jigsaw screen is not part of this app (task " + taskId + ", from " + from + ")");
    }

    /** The quick-unlock flow (also not in this build). */
    public static void prepareAutoUnlock(PaintingTaskBrief task) {
        throw new UnsupportedOperationException("Quick unlock is not part of this app (task " + task.getId() + ")");
    }
}
