package com.ixvonix.lib

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import java.io.File

/**
 * Loads a picture's local preview (the user's progress) into its row. The file changes as the
 * user paints, so its modification time is part of the cache key; a picture in progress fades in.
 */
open class PreviewLoadRunnable protected constructor(
    private val image: ImageView,
    private val loadingView: View?,
    private val imagePath: String,
    private val animate: Boolean
) : Runnable {
    constructor(holder: PaintingTaskListAdapter.TaskBriefViewHolder, imagePath: String, animate: Boolean) :
        this(holder.previewImage, holder.loadingView, imagePath, animate)

    override fun run() {
        if (!ContextChecks.isValid(image.context)) {
            return
        }
        val file = File(imagePath)
        Glide.with(image.context).load(file).signature(ObjectKey(file.lastModified())).into(image)
        loadingView?.visibility = View.GONE
        if (animate) {
            image.alpha = 0f
            image.animate().alpha(1f).setDuration(200L).start()
        }
    }
}
