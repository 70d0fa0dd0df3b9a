package com.ixvonix.lib

import com.norsalix.art.activity.PaintingTaskActivity

/** After a while without painting the hint button is pointed out. */
class TipRunnable(private val activity: PaintingTaskActivity) : Runnable {
    override fun run() {
        if (activity.isActivityActive && activity.paintingTask != null) {
            activity.createHintHelper(false).run()
        }
    }
}
