package com.norsalix.art.activity.fragment

import android.app.Activity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.fragment.app.FragmentActivity
import com.ixvonix.lib.AdSpaceRegistry
import com.ixvonix.lib.DiamondViewModel
import com.ixvonix.lib.RewardAdManager
import com.ixvonix.lib.TaskRepository
import com.ixvonix.lib.UnlockCost
import com.norsalix.art.activity.StoreIntentFactory
import com.norsalix.art.model.PaintingTaskBrief

/**
 * The unlock dialog of a My Works picture: the rewarded ad (or diamonds) unlocks and opens it;
 * "unlock all" opens the store.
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

    override fun onUnlockResult(success: Boolean) {
        if (success) {
            fragment.openTask(task)
        }
    }

    override fun isDiamondEnough(): Boolean {
        val diamonds = ViewModelProvider(activity as FragmentActivity)[DiamondViewModel::class.java]
        val paid = diamonds.spend(UnlockCost.DIAMOND)
        if (paid) {
            TaskRepository.insertUnlockTask(activity, task.id)
            fragment.openTask(task)
        }
        return paid
    }

    override fun onAnimationFinished() = fragment.openTask(task)

    override fun onPurchaseNeeded() = fragment.openTask(task)
}
