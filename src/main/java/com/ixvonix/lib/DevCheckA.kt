package com.ixvonix.lib

import android.widget.CompoundButton
import com.norsalix.art.PaintingApplication
import com.norsalix.art.activity.DeveloperActivity
import com.norsalix.art.model.EventItem

/**
 * Developer switches: 0 debug card event (key from the card event field), 1 force low-memory
 * device, 2 test lists, 3 recommend list on the finish screen, 4 ignore VIP for ads.
 */
class DevCheckA(private val activity: DeveloperActivity, private val kind: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        when (kind) {
            0 -> {
                val key = if (isChecked) activity.etCardEventKey.text?.toString().orEmpty() else ""
                EventItem.debuggingCardEventKey = key
                PreferenceHelper.putString(activity, "prefDebugCardEvent", key)
            }
            1 -> {
                PaintingApplication.isLowMemoryDevice = isChecked
                PreferenceHelper.putBoolean(activity, "prefForceLowDevice", isChecked)
            }
            2 -> PreferenceHelper.putBoolean(activity, "prefShowTestList", isChecked)
            3 -> {
                PaintingApplication.showRecommendList = isChecked
                PreferenceHelper.putBoolean(activity, "prefShowRecommendList", isChecked)
            }
            else -> DeveloperActivity.ignoreVipEnabled = isChecked
        }
    }
}
