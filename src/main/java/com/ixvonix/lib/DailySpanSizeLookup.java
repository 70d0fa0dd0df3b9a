package com.ixvonix.lib;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.norsalix.art.activity.fragment.DailyBadgeFragment;
import com.norsalix.art.activity.fragment.DailyTaskFragment;

/**
 * Spans of the daily grids: header rows (the today card and month headers on the daily page,
 * type 0 on the badge page) take the whole row (4 columns on tablets, 2 on phones), pictures one.
 */
public final class DailySpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    private final Fragment fragment;

    public DailySpanSizeLookup(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getSpanSize(int position) {
        int full = DeviceUtils.isTablet(fragment.getContext()) ? 4 : 2;
        if (fragment instanceof DailyTaskFragment) {
            DailyBriefAdapter adapter = ((DailyTaskFragment) fragment).paintingTaskAdapter;
            if (adapter == null) {
                return 1;
            }
            int type = adapter.getItemViewType(position);
            return type == DailyBriefAdapter.VIEW_TYPE_TODAY || type == DailyBriefAdapter.VIEW_TYPE_MONTH_HEADER ? full : 1;
        }
        if (fragment instanceof DailyBadgeFragment) {
            DailyBadgeListAdapter adapter = ((DailyBadgeFragment) fragment).adapter;
            return adapter != null && adapter.getItemViewType(position) == 0 ? full : 1;
        }
        return 1;
    }
}
