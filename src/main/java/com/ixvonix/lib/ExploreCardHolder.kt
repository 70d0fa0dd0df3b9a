package com.ixvonix.lib

import android.view.View

/**
 * A card row that opens more pictures itself, so the adapter sets no picture click on it.
 */
open class ExploreCardHolder(itemView: View, listener: PaintingTaskListAdapter.TaskActionListener?, viewKind: Int) :
    PaintingTaskListAdapter.TaskBriefViewHolder(itemView, listener, viewKind)
