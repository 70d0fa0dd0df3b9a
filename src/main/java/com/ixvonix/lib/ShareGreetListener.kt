/*
 * Takes the saved card file, hides the fragment's loading view, shares the file as PNG through a
 * FileProvider content URI and a chooser, then logs a share event with the task id as the card
 * name.
 */
package com.ixvonix.lib

import android.app.Activity
import androidx.core.app.ShareCompat
import androidx.core.content.FileProvider
import com.norsalix.art.activity.fragment.TaskDetailFragment
import java.io.File

/**
 * Shares the greeting card image once the card dialog saved it.
 */
class ShareGreetListener(
    private val fragment: TaskDetailFragment,
    private val activity: Activity,
    private val taskId: String
) : ShareResultListener {
    override fun onShareFileReady(file: File) {
        fragment.hideLoading()
        val uri = FileProvider.getUriForFile(activity, FileProviderUtils.getFileProviderAuthority(activity), file)
        ShareCompat.IntentBuilder(activity).setStream(uri).setType("image/png").startChooser()
        // Logged once the chooser is started, whether or not a target is picked.
        Analytics.logEventWithParams(BundleFactory.create("cardName", taskId), "ShareGreet_onShare")
    }
}
