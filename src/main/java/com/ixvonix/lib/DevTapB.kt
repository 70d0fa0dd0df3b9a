package com.ixvonix.lib

import android.view.View
import com.norsalix.art.activity.DeveloperActivity

/** Developer reset of the second-day login: the install time moves back one day, as on a second-day login. */
class DevTapB(private val activity: DeveloperActivity) : (View) -> kotlin.Unit {
    override fun invoke(view: View) {
        PreferenceHelper.putLong(PreferenceHelper.getLong(activity, "prefInstallTimestampMillis") - 86_400_000L, activity, "prefInstallTimestampMillis")
    }
}
