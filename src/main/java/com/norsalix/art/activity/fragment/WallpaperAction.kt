/*
 * Sets the device wallpaper to the task's picture, toasts success or failure and then clears the
 * fragment's loading state.
 */
package com.norsalix.art.activity.fragment

import android.app.Activity
import android.app.WallpaperManager
import android.widget.Toast
import com.ixvonix.lib.ErrorReporter
import com.ixvonix.lib.SafeToast
import com.paint.by.numbers.coloring.book.theme.joker.R
import java.io.IOException

/**
 * The detail panel's "set as wallpaper", run once its reward ad (if any) is over.
 */
class WallpaperAction(private val activity: Activity, private val fragment: TaskDetailFragment) : () -> Unit {
    override fun invoke() {
        // The preview bitmap wins; the finished image is built from the painting task only when
        // the preview is null or its get() returns null.
        val bitmap = fragment.previewBitmap?.get() ?: fragment.paintingTask?.getFinishImage(activity)
        try {
            // A missing picture goes down the same report-and-fail-toast path as a failed
            // setBitmap.
            if (bitmap == null) throw IOException("no finished picture")
            WallpaperManager.getInstance(activity).setBitmap(bitmap)
            SafeToast.makeText(activity, R.string.toast_message_set_wallpaper_success, Toast.LENGTH_SHORT).show()
        } catch (e: IOException) {
            ErrorReporter.report(e)
            SafeToast.makeText(activity, R.string.toast_message_set_wallpaper_fail, Toast.LENGTH_SHORT).show()
        }
        // Reached after success or an IOException, so the loading view closes either way.
        fragment.hideLoading()
    }
}
