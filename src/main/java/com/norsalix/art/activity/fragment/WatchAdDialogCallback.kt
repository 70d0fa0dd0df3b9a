package com.norsalix.art.activity.fragment

import android.app.Activity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.fragment.app.FragmentActivity
import com.ixvonix.lib.AdSpaceRegistry
import com.ixvonix.lib.DiamondViewModel
import com.ixvonix.lib.RewardAdManager
import com.ixvonix.lib.UnlockCost
import com.norsalix.art.activity.StoreIntentFactory
import com.norsalix.art.model.PaintingTaskBrief

/**
 * The unlock dialog of a My Works picture: the rewarded ad, diamonds or a ticket open it (My Works
 * recorded the unlock before it showed the dialog); "unlock all" opens the store.
 */
class WatchAdDialogCallback(
    private val listener: LocalTaskListFragment.TaskClickListener,
    private val task: PaintingTaskBrief,
    private val fragment: LocalTaskListFragment,
    private val activity: Activity,
    private val fragmentManager: FragmentManager
) : UnlockRewardDialog.UnlockDialogCallback {
    override fun onWatchAd() {
        activity.startActivity(StoreIntentFactory.createStoreIntent(activity, false, null, null, "unlock_all", 56))
    }

    override fun canShowAd(fromTimeout: Boolean): Boolean =
        if (fromTimeout) AdSpaceRegistry.unlockInterstitialAdSpace.isLoaded() else RewardAdManager.isAdReady("unlock")

    override fun onLoadingDone(success: Boolean) {
        if (success) {
            listener.showKotlinUnlockRewardedAd(activity, task)
        }
    }

    override fun onClose() {
        if (PromotionStoreDialog.canShow(activity)) {
            PromotionStoreDialog.newInstance("purchase").show(fragmentManager, "promotion_store_dialog")
        }
    }

    /** The dialog's video button: the unlock ad plays and opens the picture once it rewarded. */
    override fun onUnlockResult(success: Boolean) = listener.showKotlinUnlockRewardedAd(activity, task)

    /** Pays the dialog's price; the dialog's animation then ends in onAnimationFinished. */
    override fun isDiamondEnough(): Boolean =
        ViewModelProvider(activity as FragmentActivity)[DiamondViewModel::class.java].spend(UnlockCost.DIAMOND)

    /** Paid with diamonds or a ticket; My Works recorded the unlock before it showed the dialog. */
    override fun onAnimationFinished() = fragment.openTask(task)

    override fun onPurchaseNeeded() = fragment.openTask(task)
}
