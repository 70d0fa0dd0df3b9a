package com.ixvonix.lib

import com.bumptech.glide.Glide

/**
 * Loads a picture's server preview into its row. Once shown, the row's position counts as loaded
 * (which enables its press animation) and the holder reports the image.
 */
class LoadPreviewRunnable(
    private val holder: PaintingTaskListAdapter.TaskBriefViewHolder,
    private val uri: String,
    private val isWallpaper: Boolean,
    private val kind: Int,
    private val loadedPositions: LinkedHashSet<Int>?
) : Runnable {
    override fun run() {
        val image = holder.previewImage
        if (!ContextChecks.isValid(image.context)) {
            return
        }
        var request = Glide.with(image.context).load(uri)
        request = if (isWallpaper) request.centerCrop() else request.fitCenter()
        request.addListener(object : PreviewRequestListener(holder.loadingView) {
            override fun onShown() {
                loadedPositions?.add(holder.bindingAdapterPosition)
                holder.notifyImageLoaded()
            }
        }).into(image)
    }
}
