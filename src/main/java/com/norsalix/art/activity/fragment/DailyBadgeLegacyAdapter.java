package com.norsalix.art.activity.fragment;

import com.ixvonix.lib.DailyBadgeListAdapter;

/**
 * The badge grid as the first Halloween daily page drew it, wired to the page's task listener.
 */
public final class DailyBadgeLegacyAdapter extends DailyBadgeListAdapter {
    public DailyBadgeLegacyAdapter(DailyBadgeFragment fragment) {
        super(fragment.requireContext());
        this.actionListener = fragment.taskListener;
    }
}
