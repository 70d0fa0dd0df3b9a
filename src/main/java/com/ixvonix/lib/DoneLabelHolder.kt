package com.ixvonix.lib

import android.view.View

/**
 * A picture row that marks finished pictures its own way, so the shared done label stays hidden.
 */
open class DoneLabelHolder(itemView: View, listener: PaintingTaskListAdapter.TaskActionListener?, viewKind: Int) :
    PaintingTaskListAdapter.TaskBriefViewHolder(itemView, listener, viewKind)
