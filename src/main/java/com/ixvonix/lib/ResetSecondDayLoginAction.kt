package com.ixvonix.lib

import android.view.View
import com.norsalix.art.activity.DeveloperActivity

/**
 * Developer reset of the second-day login: the first start moves to a day ago and the login
 * reward is offered again, as on a new user's second day.
 */
class ResetSecondDayLoginAction(private val activity: DeveloperActivity) : (View) -> kotlin.Unit {
    override fun invoke(view: View) {
        PreferenceHelper.putLong(System.currentTimeMillis() - 86_400_000L, activity, "prefInstallTimestampMillis")
        PreferenceHelper.putInt(activity, 0, LoginRewardViewModel.PREF_STATE)
    }
}
