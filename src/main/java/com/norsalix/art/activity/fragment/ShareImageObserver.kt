/*
 * Ends the share flow once the preparing Completable finishes: either way the detail fragment's
 * loading indicator is hidden. On success the latest ShareFiles entry goes to a share chooser as a
 * PNG content URI from the app's FileProvider. On error the throwable is reported.
 */
package com.norsalix.art.activity.fragment

import android.app.Activity
import androidx.core.app.ShareCompat
import androidx.core.content.FileProvider
import com.ixvonix.lib.ErrorReporter
import com.ixvonix.lib.FileProviderUtils
import com.ixvonix.lib.ShareFiles
import io.reactivex.CompletableObserver
import io.reactivex.disposables.Disposable

/**
 * Shares the picture file ShareImageCallable prepared.
 */
class ShareImageObserver(private val activity: Activity, private val fragment: TaskDetailFragment) : CompletableObserver {
    override fun onSubscribe(d: Disposable) {}

    override fun onComplete() {
        fragment.hideLoading()
        // With no prepared file, nothing is shared.
        val file = ShareFiles.last ?: return
        val uri = FileProvider.getUriForFile(activity, FileProviderUtils.getFileProviderAuthority(activity), file)
        ShareCompat.IntentBuilder(activity).setStream(uri).setType("image/png").startChooser()
    }

    override fun onError(e: Throwable) {
        fragment.hideLoading()
        ErrorReporter.report(e)
    }
}
