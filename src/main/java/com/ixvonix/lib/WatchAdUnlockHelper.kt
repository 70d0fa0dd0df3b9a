package com.ixvonix.lib

import androidx.fragment.app.FragmentManager
import com.norsalix.art.activity.CardActionListener
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity
import com.norsalix.art.activity.WatchAdCallback
import com.norsalix.art.activity.fragment.UnlockRewardDialog
import com.norsalix.art.model.PaintingTaskBrief

/**
 * The watch-ad unlock prompt of a recommended picture on the finished screen: the unlock dialog,
 * whose rewarded ad (WatchAdCallback) opens the picture.
 */
object WatchAdUnlockHelper {
    @JvmStatic
    fun show(
        listener: CardActionListener, brief: PaintingTaskBrief,
        activity: TaskFinishedWithRecommendListActivity, fragmentManager: FragmentManager
    ) {
        // The dialog counts down until this ad is ready, then offers it.
        activity.unlockAd.load(activity, null)
        val dialog = UnlockRewardDialog.Factory.newInstance("unlock_pics")
        dialog.callback = WatchAdCallback(listener, brief, activity, activity, fragmentManager)
        dialog.show(fragmentManager, "watch_ad_to_unlock")
    }
}
