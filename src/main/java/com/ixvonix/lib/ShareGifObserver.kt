/*
 * Completion observer for the GIF export: on success it builds a content URI through the app's
 * FileProvider for share/<task id>.gif in the cache and opens a share chooser; on failure it
 * reports the error and shares the still picture instead.
 */
package com.ixvonix.lib

import android.app.Activity
import androidx.core.app.ShareCompat
import androidx.core.content.FileProvider
import com.norsalix.art.activity.fragment.TaskDetailFragment
import io.reactivex.CompletableObserver
import io.reactivex.disposables.Disposable
import java.io.File

/**
 * Shares the GIF copied by AnimGifCallable.
 */
class ShareGifObserver(private val activity: Activity, private val fragment: TaskDetailFragment) : CompletableObserver {
    override fun onSubscribe(d: Disposable) {}

    override fun onComplete() {
        fragment.hideLoading()
        // With no current task, the loading view is hidden but nothing is shared.
        val task = fragment.paintingTask ?: return
        val file = File(File(activity.cacheDir, "share"), task.id + ".gif")
        val uri = FileProvider.getUriForFile(activity, FileProviderUtils.getFileProviderAuthority(activity), file)
        ShareCompat.IntentBuilder(activity).setStream(uri).setType("image/gif").startChooser()
    }

    override fun onError(e: Throwable) {
        fragment.hideLoading()
        ErrorReporter.report(e)
        fragment.shareTaskImage()
    }
}
