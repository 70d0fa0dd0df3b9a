/*
 * Gives each banner page half of space on both sides, so neighbours sit space apart; an odd space
 * such as 9 leaves 4 per side, a gap of 8.
 */
package com.ixvonix.lib

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Space between banner pages, half on each side.
 */
class BannerItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.left = space / 2
        outRect.right = space / 2
    }
}
