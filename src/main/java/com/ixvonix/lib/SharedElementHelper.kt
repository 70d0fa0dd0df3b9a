package com.ixvonix.lib

import androidx.core.app.ActivityOptionsCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * The painting screen opens growing out of the tapped picture.
 */
object SharedElementHelper {
    /** Null when the row is not on screen (or pos is -1), and the screen opens normally. */
    @JvmStatic
    fun makeOptions(list: RecyclerView, pos: Int): ActivityOptionsCompat? {
        if (pos < 0) {
            return null
        }
        val view = list.findViewHolderForAdapterPosition(pos)?.itemView ?: return null
        return ActivityOptionsCompat.makeScaleUpAnimation(view, 0, 0, view.width, view.height)
    }
}
