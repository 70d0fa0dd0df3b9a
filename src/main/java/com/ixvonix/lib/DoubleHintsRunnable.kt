package com.ixvonix.lib

import com.norsalix.art.activity.PaintingTaskActivity

/** 15 s into a visit the double hints offer may appear (checked by doubleHintsCheckTimer). */
class DoubleHintsRunnable(private val activity: PaintingTaskActivity) : Runnable {
    override fun run() {
        if (!AppConfig.doubleHints || !activity.isActivityActive || activity.doubleHintsUsed) return
        activity.shouldShowDoubleHints = true
        activity.doubleHintsCheckTimer.cancel()
        activity.doubleHintsCheckTimer.start()
    }
}
