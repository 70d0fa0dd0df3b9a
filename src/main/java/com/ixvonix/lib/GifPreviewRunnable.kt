package com.ixvonix.lib

import com.bumptech.glide.Glide

/**
 * Plays a picture's animated preview in its row, once the row has a preview.
 */
class GifPreviewRunnable(
    private val kind: Int,
    private val holder: PaintingTaskListAdapter.TaskBriefViewHolder,
    private val gifPath: String,
    private val loadedPositions: LinkedHashSet<Int>
) : Runnable {
    override fun run() {
        val image = holder.previewImage
        if (!ContextChecks.isValid(image.context)) {
            return
        }
        Glide.with(image.context).asGif().load(gifPath).into(image)
        loadedPositions.add(holder.bindingAdapterPosition)
    }
}
