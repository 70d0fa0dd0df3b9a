/*
 * Shows the cached preview bitmap, also using it as the content background for taskType 1, calls
 * onDone, and then starts the preview animation for the given file.
 */
package com.norsalix.art.activity

import android.graphics.drawable.BitmapDrawable

internal fun TaskFinishedWithRecommendListActivity.setPreviewImageCoroutine(
    onDone: () -> Unit,
    previewFileName: String
) {
    previewAnimationImage?.setImageBitmap(previewBitmapRef?.get())
    if (taskType == 1) {
        contentLayout?.background = BitmapDrawable(resources, previewBitmapRef?.get())
    }
    onDone()

    loadPreviewAnimation(previewFileName)
}
