package com.ixvonix.lib

import com.norsalix.art.activity.ColorSelectListener
import com.norsalix.art.model.PaintingTask
import com.norsalix.art.view.PaintingTaskView

/**
 * One painting session on a loaded picture: a region is filled only when its number matches the
 * colour the user picked (auto fills from the bucket skip that check).
 */
class ColorSession(val task: PaintingTask, private val view: PaintingTaskView) {

    private var closed = false

    /** The view's current pan, used where regions are mapped to the screen. */
    val offsetX: Float
        get() = view.translateX

    val offsetY: Float
        get() = view.translateY

    val isCompleted: Boolean
        get() = task.sectionCount > 0 && task.executedSectionCount >= task.sectionCount

    fun isReady(): Boolean = !closed

    fun paintSection(section: Section, listener: ColorSelectListener, auto: Boolean) {
        val matches = auto || section.number == task.activatedGroup
        if (closed || task.isExecuted(section) || !matches || task.isGroupLocked(section.number)) {
            listener.onPaintResult(false, section)
            return
        }
        task.execute(section)
        view.invalidate()
        listener.onPaintResult(true, section)
    }

    fun close() {
        closed = true
    }
}
