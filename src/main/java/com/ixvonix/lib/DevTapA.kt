package com.ixvonix.lib

import android.view.View
import com.norsalix.art.activity.DeveloperActivity

/** Developer reset of the first painting: the guides of the first painting show again. */
class DevTapA(private val activity: DeveloperActivity) : (View) -> kotlin.Unit {
    override fun invoke(view: View) {
        PreferenceHelper.putBoolean(activity, "prefStartPaintGuideShown", false)
        PreferenceHelper.putBoolean(activity, "prefPaintGuideShown", false)
    }
}
