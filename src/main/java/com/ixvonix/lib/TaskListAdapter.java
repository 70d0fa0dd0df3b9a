package com.ixvonix.lib;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.paint.by.numbers.coloring.book.theme.joker.R;
import com.norsalix.art.model.ItemTaskInfo;
import com.norsalix.art.model.TaskStatusEnum;

import java.util.ArrayList;

/**
 * The daily task list. A task's button is selected while its reward waits to be claimed and
 * disabled once claimed.
 */
public class TaskListAdapter extends ItemAdapter<ItemTaskInfo> {

    public TaskListAdapter() {
        super(R.layout.item_task, new ArrayList<>());
        addChildClickViewIds(R.id.tv_operator);
    }

    @Override
    protected void convert(@NonNull final BaseViewHolder holder, final ItemTaskInfo item) {
        final int status = item.getStatus();
        holder.getView(R.id.tv_operator).setSelected(status == TaskStatusEnum.TASK_STATUS_WAIT_RECEIVE.getValue());
        holder.getView(R.id.tv_operator).setEnabled(status != TaskStatusEnum.TASK_STATUS_COMPLETED.getValue());
    }
}
