package com.ixvonix.lib

import android.app.Activity
import com.norsalix.art.activity.fragment.TaskDetailFragment
import com.norsalix.art.model.PaintingTask
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicReference

/**
 * Prepares the finished picture for sharing: a PNG in the cache, its file kept in fileHolder for
 * the observer.
 */
class ShareImageCallable(
    private val activity: Activity,
    private val fileHolder: AtomicReference<Any?>,
    private val fragment: TaskDetailFragment,
    private val type: Int,
    private val task: PaintingTask
) : Callable<Any?> {
    override fun call(): Any? {
        val bitmap = fragment.previewBitmap?.get() ?: task.getFinishImage(activity)
            ?: throw IllegalStateException("no finished image for ${task.id}")
        val file = GallerySaver.shareFile(activity, bitmap, task.id)
        fileHolder.set(file)
        ShareFiles.last = file
        return file
    }
}
