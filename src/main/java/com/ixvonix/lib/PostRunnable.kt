package com.ixvonix.lib

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Posted when a row is bound: once it is laid out, the adapter learns which rows are on screen,
 * so only those play their video previews.
 */
class PostRunnable(
    private val kind: Int,
    private val adapter: PaintingTaskListAdapter,
    private val holder: RecyclerView.ViewHolder
) : Runnable {
    override fun run() {
        val list = holder.itemView.parent as? RecyclerView ?: return
        when (val manager = list.layoutManager) {
            is GridLayoutManager ->
                adapter.updateVideoPreviewRange(manager.findFirstVisibleItemPosition(), manager.findLastVisibleItemPosition())
            is StaggeredGridLayoutManager -> {
                val first = manager.findFirstVisibleItemPositions(null).minOrNull() ?: return
                val last = manager.findLastVisibleItemPositions(null).maxOrNull() ?: return
                adapter.updateVideoPreviewRange(first, last)
            }
        }
    }
}
