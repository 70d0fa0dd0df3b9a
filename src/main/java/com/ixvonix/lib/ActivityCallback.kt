package com.ixvonix.lib

import com.norsalix.art.activity.PaintingTaskActivity

/** Closing step of the painting screen; mode 1 saves the painting before it closes. */
class ActivityCallback(private val activity: PaintingTaskActivity, private val mode: Int) : () -> kotlin.Unit {
    override fun invoke() {
        if (mode == 1) activity.loadPaintingTask() else activity.finish()
    }
}
