/*
 * When run, this loads url into the holder's preview image through Glide, with a
 * PreviewRequestListener over the loading view. Once the image shows, the holder's current
 * position is added to the shared loadedPositions set.
 */
package com.ixvonix.lib

import com.bumptech.glide.Glide
import com.norsalix.art.view.SearchAdapter

/**
 * Loads a search result's server preview; once shown, its position counts as loaded.
 */
class RemotePreviewTask(
    private val kind: Int,
    private val holder: SearchAdapter.PaintingTaskHolder,
    private val url: String?,
    private val loadedPositions: LinkedHashSet<Int>
) : Runnable {
    override fun run() {
        val image = holder.previewImage
        // If the context is dead, nothing is loaded, so the position stays unrecorded.
        if (!ContextChecks.isAlive(image.context)) {
            return
        }
        Glide.with(image.context).load(url).addListener(object : PreviewRequestListener(holder.loadingView) {
            override fun onShown() {
                // The position is read when the image shows, so a recycled holder records its new
                // position, or -1 if it is no longer bound.
                loadedPositions.add(holder.bindingAdapterPosition)
            }
        }).into(image)
    }
}
