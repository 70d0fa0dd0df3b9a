package com.norsalix.art.activity.fragment;

import com.ixvonix.lib.AdLoader;
import com.norsalix.art.model.PaintingTaskBrief;

/**
 * The "continue" rewarded ad shown before a picture the user already started on a list page (the
 * detail screens use activity.ContinueAdCallback): once it closes, the picture opens from the page
 * that asked.
 */
public final class ContinueAdCallback extends AdLoader.AdCallback {
    private final Object owner;
    private final PaintingTaskBrief task;

    public ContinueAdCallback(LocalTaskListFragment owner, PaintingTaskBrief task) {
        this.owner = owner;
        this.task = task;
    }

    public ContinueAdCallback(DailyTaskFragment owner, PaintingTaskBrief task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public void onAdClosed() {
        if (owner instanceof LocalTaskListFragment) {
            ((LocalTaskListFragment) owner).openTask(task);
        } else {
            DailyTaskFragment.openTask((DailyTaskFragment) owner, task);
        }
    }
}
