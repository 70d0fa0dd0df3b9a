/*
 * Takes the completion of a preview render and hands renderer.bitmap to the activity. The activity
 * keeps it both in a field and as a WeakReference, and shows it in previewImage when that view
 * exists.
 */
package com.ixvonix.lib

import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity
import com.norsalix.art.model.PaintingTask
import io.reactivex.CompletableObserver
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference

/** Puts the rendered preview into the finish screen's header, on the main thread. */
class PreviewRenderObserver(
    private val activity: TaskFinishedWithRecommendListActivity,
    private val renderer: PreviewRenderer,
    private val task: PaintingTask,
) : CompletableObserver {
    override fun onSubscribe(d: Disposable) {}

    override fun onComplete() {
        // No bitmap, or an activity that is finishing, leaves the header untouched.
        val bitmap = renderer.bitmap ?: return
        if (activity.isFinishing) return
        activity.previewBitmap = bitmap
        activity.previewBitmapRef = WeakReference(bitmap)
        activity.previewImage?.setImageBitmap(bitmap)
    }

    override fun onError(e: Throwable) {
        // A failed render is only reported; the header keeps whatever image it had.
        ExceptionReporter.report(e)
    }
}
