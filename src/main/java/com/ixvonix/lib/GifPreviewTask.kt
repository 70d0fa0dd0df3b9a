package com.ixvonix.lib

import com.bumptech.glide.Glide
import com.norsalix.art.view.SearchAdapter

/**
 * Plays a search result's animated preview.
 */
class GifPreviewTask(
    private val kind: Int,
    private val holder: SearchAdapter.PaintingTaskHolder,
    private val gifPath: String,
    private val loadedPositions: LinkedHashSet<Int>
) : Runnable {
    override fun run() {
        val image = holder.previewImage
        if (!ContextChecks.isAlive(image.context)) {
            return
        }
        Glide.with(image.context).asGif().load(gifPath).into(image)
        loadedPositions.add(holder.bindingAdapterPosition)
    }
}
