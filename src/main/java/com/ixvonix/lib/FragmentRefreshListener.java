/*
 * Lets a swipe-to-refresh gesture reload the daily badge fragment's data through its badge view
 * model.
 */
package com.ixvonix.lib;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norsalix.art.activity.fragment.DailyBadgeFragment;

/**
 * Pull-to-refresh of the daily badge page (kind 18): reloads the badge list.
 */
public final class FragmentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final DailyBadgeFragment fragment;
    public final int kind;

    public FragmentRefreshListener(DailyBadgeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onRefresh() {
        // Only kind 18 is handled. A listener built with any other kind throws when the gesture
        // fires.
        if (kind != 18) {
            throw new IllegalArgumentException("Unknown refresh kind " + kind);
        }
        fragment.getBadgeViewModel().refresh();
    }
}
