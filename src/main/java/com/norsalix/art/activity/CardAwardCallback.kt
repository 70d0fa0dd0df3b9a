package com.norsalix.art.activity

import android.view.View
import com.ixvonix.lib.AdManager
import com.ixvonix.lib.PreferenceHelper

/** The card award ad: a reward adds the card props it promised and closes the offer. */
class CardAwardCallback(private val activity: PaintingTaskActivity) : AdManager.AdCallback() {
    override fun onUserRewarded(amount: Int, label: String?) {
        val count = PreferenceHelper.getInt(activity, 0, "prefEventsPropsCount")
        // -1 stands for unlimited props, which a reward does not change.
        if (count != -1) {
            PreferenceHelper.putInt(activity, count + activity.cardEventCount.coerceAtLeast(1), "prefEventsPropsCount")
        }
        activity.cardAwardTimer.cancel()
        activity.cardAwardView.visibility = View.GONE
    }
}
