package com.ixvonix.lib

import android.view.View

/**
 * A picture row of the "finish" layout, bound like any picture row.
 */
class FinishTaskViewHolder(itemView: View, listener: PaintingTaskListAdapter.TaskActionListener?, viewKind: Int) :
    PaintingTaskListAdapter.TaskBriefViewHolder(itemView, listener, viewKind)
