package com.ixvonix.lib;

import android.content.Context;


/**
 * Entry points of screens this build does not contain (the alternate painting screen). Callers reach them only behind
 * feature flags that are off, and treat them as never returning.
 */
public final class PaintingLauncher {
    private PaintingLauncher() {
    }

    public static void open(Context context, String taskId, String from) {
        throw new UnsupportedOperationException("the alternate painting screen is not part of this app (task " + taskId + ", from " + from + ")");
    }
}
