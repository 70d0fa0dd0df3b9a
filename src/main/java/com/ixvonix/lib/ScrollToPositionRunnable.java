package com.ixvonix.lib;

import com.norsalix.art.activity.fragment.DailyBadgeFragment;

/**
 * Scrolls the daily badge list to position (kind 3), to bring today's picture into view.
 */
public final class ScrollToPositionRunnable implements Runnable {
    public final DailyBadgeFragment fragment;
    public final int position;
    public final int kind;

    public ScrollToPositionRunnable(DailyBadgeFragment fragment, int position, int kind) {
        this.fragment = fragment;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (fragment.binding != null) {
            fragment.binding.taskRecyclerView.smoothScrollToPosition(position);
        }
    }
}
