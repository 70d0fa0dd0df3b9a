/*
 * Extends the daily task list so that, after the parent sets the button state, each row's operator
 * button is registered with a click helper tied to this adapter and the dialog.
 */
package com.ixvonix.lib;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norsalix.art.activity.fragment.TaskListDialogFragment;
import com.norsalix.art.model.ItemTaskInfo;

/**
 * The daily task list of TaskListDialogFragment whose "go"/"claim" taps go through
 * ViewClickHandler kind 0.
 */
public final class TaskInfoAdapter extends TaskListAdapter {
    private final ClickableItemAdapter clicks;

    public TaskInfoAdapter(TaskListDialogFragment dialog) {
        this.clicks = new ClickableItemAdapter(new ItemChildClickHandler(this, dialog));
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ItemTaskInfo item) {
        // Calling super first keeps the parent's selected and enabled button states.
        super.convert(holder, item);
        clicks.bindChildClick(holder, holder.getView(com.paint.by.numbers.coloring.book.theme.joker.R.id.tv_operator));
    }
}
