package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.model.PaintingTaskBrief;

/**
 * Tap on one picture card of a daily row: tells the row's listener which picture it was. kind
 * names the row layout the card belongs to.
 */
public class TaskCardClickListener implements View.OnClickListener {
    public final int kind;
    public final DailyItemAdapter.DailyViewHolder holder;
    public final PaintingTaskBrief task;

    public TaskCardClickListener(int kind, DailyItemAdapter.DailyViewHolder holder, PaintingTaskBrief task) {
        this.kind = kind;
        this.holder = holder;
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        DailyItemAdapter.DailyViewHolder.Listener listener = holder.listener;
        if (listener != null) {
            listener.onTaskClick(task);
        }
    }
}
