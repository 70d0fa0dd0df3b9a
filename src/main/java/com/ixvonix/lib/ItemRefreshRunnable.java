package com.ixvonix.lib;

import com.norsalix.art.activity.ThemeDetailActivity;

/**
 * Posted after a theme's list was replaced: once the new rows are laid out, the adapter learns
 * which rows are visible, so video previews start on the right ones.
 */
public final class ItemRefreshRunnable implements Runnable {
    public final ThemeDetailActivity activity;
    public final int kind;

    public ItemRefreshRunnable(ThemeDetailActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (!activity.isDestroyed()) {
            ThemeDetailActivity.refreshVisibleItems(activity);
        }
    }
}
