/*
 * Reacts to scrolling of the recommendation grid in the finished-task screen. It shows the
 * floating continue controls past the first item and logs the first downward scroll. For taskType
 * 1 it slides the wallpaper header up and hides overlay controls using a running scroll offset.
 */
package com.norsalix.art.activity

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvonix.lib.AdsSwitch
import com.ixvonix.lib.AppConfig
import com.ixvonix.lib.EventTracker
import com.ixvonix.lib.FeatureFlags
import com.ixvonix.lib.ScreenUtils
import kotlin.math.roundToInt

class RecommendScrollListener(
    private val manager: GridLayoutManager,
    private val activity: TaskFinishedWithRecommendListActivity
) : RecyclerView.OnScrollListener() {

    /**
     * This is the sum of every dy received, so scrolling back to the top returns it to zero and
     * shows the hidden controls again.
     */
    private var scrolledY = 0
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val firstVisibleItemPosition = manager.findFirstVisibleItemPosition()
        val isFloatingVisible =
            firstVisibleItemPosition > 0 && activity.taskType != 1
        val mabeFinishedShow = if (isFloatingVisible) View.VISIBLE else View.GONE
        activity.floatingContinueText?.visibility = mabeFinishedShow
        activity.floatingContinueImage?.visibility = mabeFinishedShow
        // isInterstitialShown works as a one-shot flag here, so the first-scroll event is logged
        // only once per activity.
        if (activity.isInterstitialShown.not() && dy > 0) {
            activity.isInterstitialShown = true
            EventTracker.logEvent(EventTracker.FIRST_SCROLL_EVENT, "FinishedRecommendList_onCreate")
        }
        if (activity.taskType == 1) {
            scrolledY += dy
            val mabeWallpaperShow = if (scrolledY > 0) View.GONE else View.VISIBLE
            activity.continueText?.visibility = mabeWallpaperShow
            if (AdsSwitch.instance.adsEnabled) {
                activity.bannerAdView?.visibility = mabeWallpaperShow
            } else {
                activity.bannerAdView?.visibility = View.GONE
            }
            if (AppConfig.enableWaterMarkAD) {
                if (activity.mBillingViewModel.isAdTicketValid().not()
                    && activity.isVipUser.not()
                ) {
                    activity.watermarkImage?.visibility = mabeWallpaperShow
                }
            }
            // A visible download button means the wallpaper menu is open, so the menu is
            // collapsed.
            if (activity.downloadText?.visibility == View.VISIBLE) {
                activity.setWallpaperMenuExpanded(false)
            }
            // The header can move up by at most the screen height minus 126 or 220 dp. For
            // example, a 2000 px screen at density 3 minus 660 px gives 1340 px, and larger
            // offsets are clamped to that.
            val maxY = activity.resources.displayMetrics.heightPixels -
                ScreenUtils.dpToPx(if (FeatureFlags.isCompactMode()) 126F else 220F).roundToInt()
            val fixTranslationY = if (scrolledY > maxY) maxY else scrolledY
            activity.wallpaperHeaderLayout?.translationY = -fixTranslationY.toFloat()
            activity.wallpaperHeaderLayout?.isSelected = scrolledY > 0
            activity.wholeScreenMask?.visibility = if (scrolledY > 0) View.VISIBLE else View.GONE
            if (scrolledY > 0) {
                activity.hintAnimationLayout?.visibility = View.GONE
            }
        }
    }
}
