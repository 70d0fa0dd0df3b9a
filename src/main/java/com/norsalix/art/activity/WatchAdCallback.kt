package com.norsalix.art.activity

import androidx.fragment.app.FragmentManager
import com.norsalix.art.activity.fragment.UnlockRewardDialog
import com.norsalix.art.model.PaintingTaskBrief

/** The unlock dialog of a recommended picture: watching the ad (or a result) opens the picture. */
class WatchAdCallback(
    private val listener: CardActionListener,
    private val brief: PaintingTaskBrief,
    private val activity: TaskFinishedWithRecommendListActivity,
    private val host: TaskFinishedWithRecommendListActivity,
    private val fragmentManager: FragmentManager,
) : UnlockRewardDialog.UnlockDialogCallback {
    override fun onWatchAd() = listener.showRewardedAd(brief, false)

    override fun canShowAd(fromTimeout: Boolean): Boolean = listener.isInterstitialLoaded()

    override fun onLoadingDone(success: Boolean) {
        activity.hideLoading()
    }

    override fun onClose() {
        activity.hideLoading()
    }

    override fun onUnlockResult(success: Boolean) {
        if (success) activity.unlockTask(0, brief, activity.fromPage)
    }

    override fun isDiamondEnough(): Boolean = activity.diamondViewModel?.hasEnoughDiamonds(brief.diamondPrice) == true

    override fun onAnimationFinished() {}

    override fun onPurchaseNeeded() {
        activity.hideLoading()
    }
}
