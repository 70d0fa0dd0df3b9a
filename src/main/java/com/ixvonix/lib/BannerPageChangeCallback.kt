/*
 * Records the selected banner page for later reopening and pauses the carousel's auto scroll while
 * the user drags, restarting it once the pager is idle.
 */
package com.ixvonix.lib

import androidx.viewpager2.widget.ViewPager2
import com.norsalix.art.activity.fragment.PaintingTaskListContainerFragment

/**
 * While the user drags the banners, the carousel stops; it resumes once they settle.
 */
class BannerPageChangeCallback(private val fragment: PaintingTaskListContainerFragment) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        // Kept on the fragment class, so the next banner list can reopen at this page.
        PaintingTaskListContainerFragment.lastBannerPage = position
    }

    override fun onPageScrollStateChanged(state: Int) {
        if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
            fragment.stopMultiBannerAutoScroll()
            fragment.cancelBannerAutoScroll()
        } else if (state == ViewPager2.SCROLL_STATE_IDLE) {
            fragment.updateBannerAutoScroll()
        }
    }
}
