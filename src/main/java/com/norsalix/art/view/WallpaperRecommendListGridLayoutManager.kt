package com.norsalix.art.view

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/**
 * Grid of the wallpaper detail's recommendations. The list scrolls under a header that follows
 * it, so it never scrolls horizontally and keeps extra space for smooth flings.
 */
class WallpaperRecommendListGridLayoutManager(context: Context, spanCount: Int) : GridLayoutManager(context, spanCount) {
    override fun canScrollHorizontally(): Boolean = false

    override fun calculateExtraLayoutSpace(state: androidx.recyclerview.widget.RecyclerView.State, extraLayoutSpace: IntArray) {
        super.calculateExtraLayoutSpace(state, extraLayoutSpace)
        extraLayoutSpace[1] = maxOf(extraLayoutSpace[1], height)
    }
}
