package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.fragment.BadgeQuestListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills the badge quest list once loaded: hides the loading view and shows the empty view when
 * there is nothing to list.
 */
public final class BadgeDataHandler extends LambdaBase implements OneArgFunction {
    public final BadgeQuestListFragment fragment;

    public BadgeDataHandler(BadgeQuestListFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object value) {
        List<BadgeItem> items = value != null ? (List<BadgeItem>) value : new ArrayList<>();
        fragment.adapter.setItems(items);
        fragment.loadingView.setVisibility(View.GONE);
        if (items.isEmpty()) {
            fragment.rvList.setVisibility(View.GONE);
            fragment.noDataView.setVisibility(View.VISIBLE);
        } else {
            fragment.showList();
        }
        return EventTrackerHolder.INSTANCE;
    }
}
