/*
 * Applies each banner list result to the library fragment's carousel: empty lists hide the pager,
 * and other lists refill the adapter, show the pager and restart auto scroll.
 */
package com.ixvonix.lib

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.norsalix.art.activity.fragment.PaintingTaskListContainerFragment
import com.norsalix.art.banner.BannerInfoList

/**
 * New banners fill the carousel (the daily badge picture rides along for its banner) and restart
 * its auto scroll; no banners hide it.
 */
class BannerListObserver(
    private val activity: FragmentActivity,
    private val fragment: PaintingTaskListContainerFragment
) : Observer<Resource<BannerInfoList>> {
    override fun onChanged(value: Resource<BannerInfoList>) {
        // A result with no data or no list leaves the carousel as it is.
        val banners = value.data?.list ?: return
        // A result that arrives after the fragment's view is gone or while the activity finishes
        // is dropped.
        if (fragment.view == null || activity.isFinishing) {
            return
        }
        if (banners.isEmpty()) {
            fragment.hideBannerPager()
            return
        }
        val adapter = fragment.bannerPagerAdapter
        // The first daily task flagged as the daily badge task, or null when none is.
        adapter.dailyBadgeBrief = TaskRepository.getDailyList().tasks.firstOrNull { it.isDailyBadgeTask }
        adapter.setBanners(banners.mapTo(ArrayList()) { BannerItem(it) })
        fragment.bannerPager.visibility = View.VISIBLE
        // With peeking on, the pager returns to the page last stored by BannerPageChangeCallback;
        // otherwise it starts at page 0.
        fragment.updateBannerPage(if (FeatureFlags.bannerPeekEnabled.value) PaintingTaskListContainerFragment.lastBannerPage else 0, false)
        fragment.updateBannerAutoScroll()
    }
}
