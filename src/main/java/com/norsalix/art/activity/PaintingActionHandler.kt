package com.norsalix.art.activity

import com.ixvonix.lib.Section
import com.norsalix.art.view.PaintingTaskView

/** A tap on the picture tries to fill the region under it with the picked colour. */
class PaintingActionHandler(private val activity: PaintingTaskActivity) : PaintingTaskView.TaskViewTouchListener {
    override fun onSectionTouched(section: Section?, x: Float, y: Float) {
        activity.cancelAutoPaintTimer()
        val session = activity.colorSession ?: return
        if (section != null) {
            session.paintSection(section, activity.colorSelectListener, false)
        }
    }
}
