package com.norsalix.art.activity.fragment

import androidx.fragment.app.FragmentActivity
import com.ixvonix.lib.PopupChain
import com.ixvonix.lib.PreferenceHelper
import com.ixvonix.lib.TimeUtils
import com.norsalix.art.activity.HalloweenPromotionActivity
import com.norsalix.art.activity.StoreIntentFactory

/**
 * Popup-chain step: the subscription offer, at most once a day and only when the promotion gate
 * allows it (it is not offered to subscribers).
 */
class SubscriptionPopupTask(
    private val activity: FragmentActivity,
    private val fragment: PaintingTaskListContainerFragment
) : PopupChain.Task {
    override fun canShow(): Boolean =
        fragment.isAdded && HalloweenPromotionActivity.PromotionGate.shouldShowPromotion(activity) &&
            PreferenceHelper.getString(activity, PREF_SHOWN_DAY) != TimeUtils.todayString()

    override fun show(done: () -> Unit) {
        PreferenceHelper.putString(activity, PREF_SHOWN_DAY, TimeUtils.todayString())
        activity.startActivity(StoreIntentFactory.createStoreIntent(activity, false, null, null, "popup", 56))
        done()
    }

    companion object {
        const val PREF_SHOWN_DAY = "prefSubscriptionPopupShownDay"
    }
}
