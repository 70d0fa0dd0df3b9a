package com.ixvonix.lib;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.norsalix.art.model.PaintingTaskBrief;

/**
 * Taps on list rows, by the kind of their owner: an app-promotion row of a picture list opens the
 * promoted app's store page; a picture of a daily row is handed to the row's listener.
 */
public final class TaskClickListener implements View.OnClickListener {
    public final Object owner;
    public final PaintingTaskBrief task;
    public final int position;
    public final int kind;

    public TaskClickListener(PaintingTaskListAdapter adapter, PaintingTaskBrief task, int position, int kind) {
        this.owner = adapter;
        this.task = task;
        this.position = position;
        this.kind = kind;
    }

    public TaskClickListener(int kind, DailyItemAdapter.DailyViewHolder holder, PaintingTaskBrief task) {
        this.owner = holder;
        this.task = task;
        this.position = -1;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (owner instanceof DailyItemAdapter.DailyViewHolder) {
            DailyItemAdapter.DailyViewHolder.Listener listener = ((DailyItemAdapter.DailyViewHolder) owner).listener;
            if (listener != null) {
                listener.onTaskClick(task);
            }
            return;
        }
        String url = task.getTransferUrl();
        if (url == null || url.isEmpty()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            v.getContext().startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            ErrorReporter.report(e);
        }
        Analytics.logEventWithParams(BundleFactory.create("app", url), "AppTransfer_Entrance_onClick");
    }
}
