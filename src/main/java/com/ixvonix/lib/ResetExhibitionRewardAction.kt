package com.ixvonix.lib

import android.view.View
import com.norsalix.art.activity.DeveloperActivity

/** Developer reset of the exhibition reward: the last exhibition reward date is cleared, so it can be claimed again today. */
class ResetExhibitionRewardAction(private val activity: DeveloperActivity) : (View) -> kotlin.Unit {
    override fun invoke(view: View) {
        PreferenceHelper.putString(activity, "prefGetExhibitionRewardDate", "")
    }
}
