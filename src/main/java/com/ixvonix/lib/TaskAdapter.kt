package com.ixvonix.lib

import androidx.recyclerview.widget.RecyclerView
import com.norsalix.art.model.PaintingTaskBrief

/**
 * Base of the picture adapters whose rows report taps through a TaskListener.
 */
abstract class TaskAdapter : ItemListAdapter<PaintingTaskBrief, RecyclerView.ViewHolder>() {
    interface TaskListener {
        fun onTaskClick(position: Int, task: PaintingTaskBrief)
        fun onJigsawClick(position: Int, task: PaintingTaskBrief)
        fun onUnlockTask(task: PaintingTaskBrief)
    }

    @JvmField
    var taskListener: TaskListener? = null
}
