package com.norsalix.art.activity.fragment

import android.app.Activity
import android.graphics.BitmapFactory
import com.norsalix.art.model.PaintingTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.lang.ref.SoftReference

/**
 * Loads the picture's saved preview off the main thread and shows it as the panel's picture; the
 * bitmap is kept softly for sharing and the replay.
 */
class TaskLoadJob(
    private val activity: Activity,
    private val fragment: TaskDetailFragment,
    private val taskId: String,
    private val unused: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val file = File(PaintingTask.getPreviewPath(activity, taskId))
        val bitmap = if (file.exists()) BitmapFactory.decodeFile(file.path) else null
        if (bitmap != null) {
            fragment.previewBitmap = SoftReference(bitmap)
        }
        withContext(Dispatchers.Main) {
            if (fragment.view != null && bitmap != null && !fragment.previewRunning) {
                fragment.ivPreviewAnimation.setImageBitmap(bitmap)
            }
        }
    }
}
