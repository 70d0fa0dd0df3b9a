/*
 * Saves the finished picture's stored preview into the device gallery and shows a short toast
 * saying whether it worked. saveImage reads the task id from the intent, decodes and saves on the
 * IO dispatcher, then shows the toast back in the caller's context.
 */
package com.norsalix.art.activity.fragment

import android.widget.Toast
import com.ixvonix.lib.GallerySaver
import com.ixvonix.lib.SafeToast
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity
import com.norsalix.art.model.PaintingTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import android.graphics.BitmapFactory
import com.paint.by.numbers.coloring.book.theme.joker.R

/**
 * Saves the finished picture of the finished-picture screen into the gallery.
 */
object SaveShareHelper {
    suspend fun saveImage(activity: TaskFinishedWithRecommendListActivity) {
        // Without the id extra nothing happens, not even a toast.
        val taskId = activity.intent.getStringExtra("extra_id") ?: return
        val saved = withContext(Dispatchers.IO) {
            val bitmap = BitmapFactory.decodeFile(PaintingTask.getPreviewPath(activity, taskId))
            // A missing or undecodable preview file counts as failure, as does a null result from
            // the gallery save.
            bitmap != null && GallerySaver.save(activity, bitmap, taskId) != null
        }
        SafeToast.makeText(
            activity,
            if (saved) R.string.toast_message_download_complete else R.string.toast_message_download_fail,
            Toast.LENGTH_SHORT
        ).show()
    }
}
