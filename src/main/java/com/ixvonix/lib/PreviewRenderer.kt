package com.ixvonix.lib

import android.graphics.Bitmap
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity
import com.norsalix.art.model.PaintingTask

/** Draws the finished picture at [size] pixels wide for the finish screen's header. */
class PreviewRenderer(
    private val activity: TaskFinishedWithRecommendListActivity,
    private val task: PaintingTask,
    private val size: Int,
) {
    @Volatile
    var bitmap: Bitmap? = null
        private set

    /** Runs off the main thread. */
    fun render() {
        val full = task.render(true, false)
        val height = if (full.width == 0) size else (full.height.toLong() * size / full.width).toInt()
        bitmap = if (full.width == size || size <= 0) full else Bitmap.createScaledBitmap(full, size, maxOf(height, 1), true)
    }
}
