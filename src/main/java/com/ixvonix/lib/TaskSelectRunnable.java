package com.ixvonix.lib;

import com.norsalix.art.activity.ThemeDetailActivity;

/**
 * ItemSelectRunnable under the name the theme's list callback uses after a new list.
 */
public final class TaskSelectRunnable extends ItemSelectRunnable {
    public TaskSelectRunnable(ThemeDetailActivity activity, int kind) {
        super(activity, kind);
    }
}
