package com.ixvonix.lib;

import android.content.Context;

/**
 * Entry point of the alternate picture opener, which this build does not contain. Callers reach it
 * only behind a feature flag that is off, and treat it as never returning.
 */
public final class TaskOpener {
    private TaskOpener() {
    }

    public static void open(Context context, String taskId, String from) {
        throw new UnsupportedOperationException("The alternate picture opener is not part of this app (task " + taskId + ", from " + from + ")");
    }
}
