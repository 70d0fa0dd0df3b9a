/*
 * Keeps the painting-list fragment in step with the app bar's collapse offset. Each callback hides
 * the playing-time guide if the offset moved, stores the new offset and refreshes the
 * scroll-to-top button. Banner auto-scroll is paused at full collapse and resumed otherwise. When
 * the tab-layout flag is on and the offset moved, the tab layout's top margin is pushed below the
 * status bar at full collapse and reset from a dimension resource otherwise.
 */
package com.ixvonix.lib

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.google.android.material.appbar.AppBarLayout
import com.paint.by.numbers.coloring.book.theme.joker.R
import com.norsalix.art.activity.fragment.PaintingTaskListContainerFragment

class AppBarOffsetListener(
    private val activity: FragmentActivity,
    private val fragment: PaintingTaskListContainerFragment
) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val offsetChanged = fragment.appBarOffset != verticalOffset
        if (offsetChanged) {
            fragment.hidePlayingTimeGuide()
        }
        fragment.appBarOffset = verticalOffset
        fragment.updateScrollToTopButton()
        // The offset is 0 when expanded and grows more negative as the bar collapses; with a range
        // of 300, an offset of -300 counts as fully collapsed.
        if (Math.abs(verticalOffset) >= fragment.appBar.totalScrollRange) {
            // The flag check means updateBannerAutoScroll runs only when the paused state flips,
            // not on every scroll frame.
            if (!fragment.isBannerPaused) {
                fragment.isBannerPaused = true
                fragment.updateBannerAutoScroll()
            }
        } else {
            if (fragment.isBannerPaused) {
                fragment.isBannerPaused = false
                fragment.updateBannerAutoScroll()
            }
        }
        if (FeatureFlags.isTabLayoutAdjustEnabled() && offsetChanged) {
            if (Math.abs(verticalOffset) >= fragment.appBar.totalScrollRange) {
                val statusBarHeight = ScreenUtils.getStatusBarHeight(activity)
                val tabLayoutLayoutParams =
                    fragment.tabLayout.layoutParams as ViewGroup.MarginLayoutParams
                // 大于设定的margin top才改
                if (tabLayoutLayoutParams.topMargin < statusBarHeight) {
                    // The margin is raised only while it is below the status bar height, so
                    // repeated collapses don't stack it; with a 48 px status bar and 18dp at
                    // density 2 (36 px), it becomes 84.
                    tabLayoutLayoutParams.topMargin = statusBarHeight + if (FeatureFlags.hasTabLayoutExtraMargin()) {
                        DebugFlags.roundToInt(ScreenUtils.dpToPx(18f))
                    } else {
                        0
                    }
                }
                // Assigning layoutParams again makes the view apply the changed margin.
                fragment.tabLayout.layoutParams = tabLayoutLayoutParams
            } else {
                val tabLayoutLayoutParams =
                    fragment.tabLayout.layoutParams as ViewGroup.MarginLayoutParams
                // This restores the fixed margin whenever the bar is not fully collapsed.
                tabLayoutLayoutParams.topMargin =
                    activity.resources.getDimensionPixelSize(R.dimen.library_tab_layout_margin_top)
                fragment.tabLayout.layoutParams = tabLayoutLayoutParams
            }
        }
    }
}
