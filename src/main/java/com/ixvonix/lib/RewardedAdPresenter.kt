package com.ixvonix.lib

import android.app.Activity
import com.norsalix.art.activity.fragment.PaintingTaskListFragment

/**
 * Shows the ready rewarded unlock ad of the library.
 */
object RewardedAdPresenter {
    @JvmStatic
    fun show(activity: Activity, placement: String, rewarded: Boolean, force: Boolean): Boolean =
        com.norsalix.art.ad.AdManager.show(activity, placement, PaintingTaskListFragment.AD_PLACEMENTS, null)
}
