package com.ixvonix.lib

import android.view.View
import com.norsalix.art.activity.DeveloperActivity

/** Developer reset of the bonus reward: the bonus reward dialog can close into the bonus list again. */
class ResetBonusRewardAction(private val activity: DeveloperActivity) : (View) -> kotlin.Unit {
    override fun invoke(view: View) {
        PreferenceHelper.putBoolean(activity, "preFirstCloseBonusRewardDialog", true)
    }
}
