package com.ixvonix.lib;

import androidx.lifecycle.Observer;

import com.norsalix.art.activity.DailyDetailActivity;
import com.norsalix.art.model.PaintingTaskBrief;

import java.util.List;

/**
 * Daily card screen (kind 1): shows a newly loaded list of pictures and settles the list state.
 */
public final class ListObserver implements Observer<List<PaintingTaskBrief>> {
    public final DailyDetailActivity activity;
    public final int kind;

    public ListObserver(DailyDetailActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onChanged(List<PaintingTaskBrief> tasks) {
        activity.paintingTaskAdapter.setTasks(tasks);
        activity.updateListState();
    }
}
