package com.norsalix.art.activity

import androidx.fragment.app.FragmentManager
import com.ixvonix.lib.UnlockCost
import com.norsalix.art.activity.fragment.UnlockRewardDialog
import com.norsalix.art.model.PaintingTaskBrief

/** The unlock dialog of a recommended picture: the ad, diamonds or a ticket open the picture. */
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

    /** The dialog's video button: the unlock ad plays, and its reward opens the picture. */
    override fun onUnlockResult(success: Boolean) = onWatchAd()

    /** Pays the dialog's price; the dialog's animation then ends in onAnimationFinished. */
    override fun isDiamondEnough(): Boolean = activity.diamondViewModel.spend(UnlockCost.DIAMOND)

    /** Paid with diamonds or a ticket: recorded as unlocked, the picture opens. */
    override fun onAnimationFinished() = activity.unlockTask(0, brief, activity.fromPage)

    override fun onPurchaseNeeded() {
        activity.hideLoading()
    }
}
