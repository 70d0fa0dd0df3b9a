package com.ixvonix.lib

import android.view.View
import com.norsalix.art.activity.DeveloperActivity
import com.norsalix.art.activity.fragment.FirstPaintingRewardDialog

/** Developer reset of the first painting: its guides and its reward show again. */
class ResetFirstPaintingAction(private val activity: DeveloperActivity) : (View) -> kotlin.Unit {
    override fun invoke(view: View) {
        PreferenceHelper.putBoolean(activity, "prefStartPaintGuideShown", false)
        PreferenceHelper.putBoolean(activity, "prefPaintGuideShown", false)
        PreferenceHelper.putBoolean(activity, FirstPaintingRewardDialog.PREF_SHOWN, false)
    }
}
