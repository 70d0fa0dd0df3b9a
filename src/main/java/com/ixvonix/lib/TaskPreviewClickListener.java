package com.ixvonix.lib;

import com.norsalix.art.model.PaintingTaskBrief;

/**
 * TaskCardClickListener under the name other daily rows use.
 */
public final class TaskPreviewClickListener extends TaskCardClickListener {
    public TaskPreviewClickListener(int kind, DailyItemAdapter.DailyViewHolder holder, PaintingTaskBrief task) {
        super(kind, holder, task);
    }
}
