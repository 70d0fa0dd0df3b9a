package com.norsalix.art.activity.fragment;

import com.ixvonix.lib.AdLoader;
import com.norsalix.art.activity.DailyDetailActivity;
import com.norsalix.art.activity.ModuleDetailActivity;
import com.norsalix.art.activity.ThemeDetailActivity;
import com.norsalix.art.model.PaintingTaskBrief;

/**
 * The "continue" rewarded ad shown before a picture the user already started: once it closes,
 * the picture opens from the screen that asked.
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

    public ContinueAdCallback(DailyDetailActivity owner, PaintingTaskBrief task) {
        this.owner = owner;
        this.task = task;
    }

    public ContinueAdCallback(ThemeDetailActivity owner, PaintingTaskBrief task) {
        this.owner = owner;
        this.task = task;
    }

    public ContinueAdCallback(ModuleDetailActivity owner, PaintingTaskBrief task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public void onAdClosed() {
        if (owner instanceof LocalTaskListFragment) {
            ((LocalTaskListFragment) owner).openTask(task);
        } else if (owner instanceof DailyTaskFragment) {
            DailyTaskFragment.openTask((DailyTaskFragment) owner, task);
        } else if (owner instanceof DailyDetailActivity) {
            ((DailyDetailActivity) owner).startPaintingTask(task);
        } else if (owner instanceof ThemeDetailActivity) {
            ((ThemeDetailActivity) owner).openTask(task, false);
        } else if (owner instanceof ModuleDetailActivity) {
            ((ModuleDetailActivity) owner).openTask(task, false);
        }
    }
}
