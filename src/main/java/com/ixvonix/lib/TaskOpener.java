package com.ixvonix.lib;

import android.content.Context;

/**
 * Entry point of the alternate picture opener of other app flavors; here the picture opens in the
 * painting screen, as UrlFormatter.openPainting does.
 */
public final class TaskOpener {
    private TaskOpener() {
    }

    public static void open(Context context, String taskId, String from) {
        UrlFormatter.openPainting(context, taskId, from);
    }
}
