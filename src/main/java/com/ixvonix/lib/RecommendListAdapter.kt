package com.ixvonix.lib

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The recommend list of the finished screen: a PaintingTaskListAdapter that can also find a view
 * by id among its shown rows (for example the share border of the header row).
 */
class RecommendListAdapter(context: Context) : PaintingTaskListAdapter(context = context, layoutMode = 0) {
    private var recyclerView: RecyclerView? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

    /** The first shown row view with this id, or null. */
    fun findView(id: Int): View? {
        val list = recyclerView ?: return null
        for (i in 0 until list.childCount) {
            list.getChildAt(i).findViewById<View>(id)?.let { return it }
        }
        return null
    }
}
