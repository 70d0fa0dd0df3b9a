package com.ixvonix.lib

import androidx.recyclerview.widget.GridLayoutManager

/**
 * Header (1), footer (4), ad (12), app-promotion (17, 18) and bonus-banner (29) rows take the
 * whole width; pictures take one column.
 */
class GridSpanSizeLookup(private val adapter: PaintingTaskListAdapter, private val spanCount: Int) :
    GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int =
        when (adapter.getItemViewType(position)) {
            1, 4, 12, 17, 18, 29 -> spanCount
            else -> 1
        }
}
