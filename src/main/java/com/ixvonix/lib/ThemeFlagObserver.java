package com.ixvonix.lib;

import androidx.lifecycle.Observer;
import androidx.paging.PagedList;

import com.norsalix.art.activity.ThemeDetailActivity;
import com.norsalix.art.activity.UnlockedTasksCallback;
import com.norsalix.art.model.PaintingTaskBrief;

/**
 * Two observers of ThemeDetailActivity. Kind 0 receives the plain task list and shows it through
 * UnlockedTasksCallback with its collect flags. Kind 1 receives the subscription state:
 * subscribers pay half the diamond price.
 */
public final class ThemeFlagObserver implements Observer<Object> {
    private final ThemeDetailActivity activity;
    private final int kind;

    public ThemeFlagObserver(ThemeDetailActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onChanged(Object value) {
        if (kind == 0) {
            PagedList<PaintingTaskBrief> list = (PagedList<PaintingTaskBrief>) value;
            if (list == null) {
                return;
            }
            activity.pendingRefresh = false;
            if (list.isEmpty()) {
                activity.showEmptyState();
                return;
            }
            CollectRepository.queryCollectedIds(activity, list, new UnlockedTasksCallback(activity, list));
            return;
        }
        boolean subscribed = Boolean.TRUE.equals(value);
        activity.isDiscounted = subscribed;
        PaintingTaskListAdapter adapter = activity.paintingTaskAdapter;
        if (adapter != null) {
            adapter.setHalfPriceEnabled(subscribed);
            adapter.notifyDataSetChanged();
        }
    }
}
