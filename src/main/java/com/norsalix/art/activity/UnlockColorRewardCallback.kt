package com.norsalix.art.activity

import com.ixvonix.lib.AdManager
import com.ixvonix.lib.EventReporter

/** The unlock-colour ad: its close is logged; the colour itself is unlocked when the ad shows. */
class UnlockColorRewardCallback(private val activity: PaintingTaskActivity) : AdManager.AdCallback() {
    override fun onAdDismissed() {
        EventReporter.logAdDismissed("unlockcolor")
        activity.taskView.invalidate()
    }
}
