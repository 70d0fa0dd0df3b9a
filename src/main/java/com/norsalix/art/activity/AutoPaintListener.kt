package com.norsalix.art.activity

/** Paints the next region while the bucket's auto painting runs. */
class AutoPaintListener(private val activity: PaintingTaskActivity) : Runnable {
    override fun run() {
        activity.autoPaint()
    }
}
