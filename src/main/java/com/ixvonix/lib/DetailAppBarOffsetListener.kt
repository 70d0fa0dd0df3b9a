package com.ixvonix.lib

import com.google.android.material.appbar.AppBarLayout
import com.norsalix.art.activity.fragment.TaskDetailFragment

/**
 * In the detail panel, the recommendation header takes its scrolled style as soon as the app bar
 * moves, and the mask over the picture follows it.
 */
class DetailAppBarOffsetListener(private val fragment: TaskDetailFragment, private val taskId: String) :
    AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val scrolled = verticalOffset != 0
        fragment.recommendListHeader?.isSelected = scrolled
        fragment.wholeScreenMask?.visibility = if (scrolled) android.view.View.VISIBLE else android.view.View.GONE
    }
}
