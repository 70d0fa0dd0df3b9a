/*
 * host is an Object that onRefresh casts according to kind. The kind given at construction must
 * therefore match the host's class, or the first pull throws ClassCastException.
 */
package com.ixvonix.lib;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norsalix.art.activity.DailyDetailActivity;
import com.norsalix.art.activity.ModuleDetailActivity;

/**
 * Pull-to-refresh of a detail screen: kind 13 reloads the daily card, kind 16 the module's tasks.
 */
public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final Object host;
    public final int kind;

    public RefreshListener(Object host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void onRefresh() {
        switch (kind) {
            case 13: {
                DailyDetailActivity activity = (DailyDetailActivity) host;
                // The activity is marked as refreshing before its model reloads.
                activity.isRefreshing = true;
                activity.model.refresh();
                break;
            }
            case 16:
                ((ModuleDetailActivity) host).refreshTasks();
                break;
            default:
                // Any other kind is rejected, including 15, which RefreshDispatcher handles for
                // the daily fragment.
                throw new IllegalArgumentException("Unknown refresh kind " + kind);
        }
    }
}
