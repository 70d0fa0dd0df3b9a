/*
 * Binds a daily fragment and a refresh kind at construction; each pull calls the refresh of the
 * fragment's view model.
 */
package com.ixvonix.lib;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norsalix.art.activity.fragment.DailyTaskFragment;

/**
 * Pull-to-refresh of the daily page (kind 15): reloads the daily list.
 */
public final class RefreshDispatcher implements SwipeRefreshLayout.OnRefreshListener {
    public final DailyTaskFragment fragment;
    public final int kind;

    public RefreshDispatcher(DailyTaskFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onRefresh() {
        // Only kind 15 is handled; any other kind fails on the first pull, not at construction.
        if (kind != 15) {
            throw new IllegalArgumentException("Unknown refresh kind " + kind);
        }
        fragment.getViewModel().refresh();
    }
}
