/*
 * Run as a function once the ad is over. It saves the finished picture to the gallery and shows a
 * toast for the outcome. The picture comes from previewBitmap, or is rendered from the task when
 * that holds nothing. Every failure goes through one catch that reports, toasts and logs, and the
 * loading state is cleared either way.
 */
package com.norsalix.art.activity.fragment

import android.app.Activity
import android.widget.Toast
import com.ixvonix.lib.Analytics
import com.ixvonix.lib.ErrorReporter
import com.ixvonix.lib.GallerySaver
import com.ixvonix.lib.SafeToast
import com.paint.by.numbers.coloring.book.theme.joker.R

/**
 * The detail panel's download, run once its reward ad (if any) is over: the finished picture is
 * saved to the gallery.
 */
class ClearRewardAction(private val activity: Activity, private val fragment: TaskDetailFragment) : () -> Unit {
    override fun invoke() {
        val task = fragment.paintingTask
        val bitmap = fragment.previewBitmap?.get() ?: task?.getFinishImage(activity)
        try {
            // A missing task, a missing bitmap and a null result from GallerySaver all become one
            // exception, so they share the failure path with errors thrown by the save itself.
            if (task == null || bitmap == null || GallerySaver.save(activity, bitmap, task.id) == null) {
                throw IllegalStateException("picture not saved")
            }
            SafeToast.makeText(activity, R.string.toast_message_download_complete, Toast.LENGTH_SHORT).show()
        } catch (e: RuntimeException) {
            ErrorReporter.report(e)
            SafeToast.makeText(activity, R.string.toast_message_download_fail, Toast.LENGTH_SHORT).show()
            Analytics.logEvent("ErrorMessage_onCreate", com.ixvonix.lib.CommonUtils.bundleOf("type", "Download painting failed"))
        }
        // Outside the try, so loading ends after success and failure alike.
        fragment.hideLoading()
    }
}
