package com.ixvonix.lib

import android.app.Activity

/**
 * Closes a reward screen once its last animation is over (kind 5).
 */
class RewardFinishRunnable(private val activity: Activity, private val kind: Int) : Runnable {
    override fun run() {
        if (!activity.isFinishing) {
            activity.finish()
        }
    }
}
