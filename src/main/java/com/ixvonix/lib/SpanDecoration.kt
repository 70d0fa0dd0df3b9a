package com.ixvonix.lib

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Even spacing around grid cells: every cell gets half the spacing on each side, plus the
 * extra edge padding on the outer sides of the grid.
 */
class SpanDecoration(private val spanCount: Int, private val edge: Int, private val halfSpacing: Int) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val params = view.layoutParams
        val column = when (params) {
            is GridLayoutManager.LayoutParams -> params.spanIndex
            is StaggeredGridLayoutManager.LayoutParams -> if (params.isFullSpan) -1 else params.spanIndex
            else -> 0
        }
        outRect.top = halfSpacing
        outRect.bottom = halfSpacing
        if (column < 0) {
            return
        }
        outRect.left = halfSpacing + if (column == 0) edge else 0
        outRect.right = halfSpacing + if (column == spanCount - 1) edge else 0
    }
}
