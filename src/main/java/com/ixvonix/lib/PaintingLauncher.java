package com.ixvonix.lib;

import android.content.Context;


/**
 * Entry point of the alternate painting screen of other app flavors; here the picture opens in the
 * painting screen, as UrlFormatter.openPainting does.
 */
public final class PaintingLauncher {
    private PaintingLauncher() {
    }

    public static void open(Context context, String taskId, String from) {
        UrlFormatter.openPainting(context, taskId, from);
    }
}
