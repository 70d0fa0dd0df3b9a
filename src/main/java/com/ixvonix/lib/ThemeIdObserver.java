package com.ixvonix.lib;

import androidx.lifecycle.Observer;
import androidx.paging.PagedList;

import com.norsalix.art.activity.CollectStateCallback;
import com.norsalix.art.activity.ThemeDetailActivity;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTaskBrief;

/**
 * Receives the task list of a theme (kind 0). The theme's gifts become available once every
 * picture of it is finished; the collect flags are then applied through CollectStateCallback,
 * which shows the list.
 */
public final class ThemeIdObserver implements Observer<PagedList<PaintingTaskBrief>> {
    private final int kind;
    private final ThemeDetailActivity activity;
    private final String themeId;

    public ThemeIdObserver(int kind, ThemeDetailActivity activity, String themeId) {
        this.kind = kind;
        this.activity = activity;
        this.themeId = themeId;
    }

    @Override
    public void onChanged(PagedList<PaintingTaskBrief> list) {
        if (list == null) {
            return;
        }
        activity.pendingRefresh = false;
        if (list.isEmpty()) {
            activity.showEmptyState();
            return;
        }
        boolean allDone = true;
        for (PaintingTaskBrief task : list) {
            if (task.getExecuteStatus() != ExecuteStatus.Done) {
                allDone = false;
                break;
            }
        }
        if (allDone != activity.isRewardEnabled) {
            activity.isRewardEnabled = allDone;
            activity.bindRewards(activity.rewards, allDone);
        }
        CollectRepository.queryCollectedIds(activity, list, new CollectStateCallback(activity, list));
    }
}
