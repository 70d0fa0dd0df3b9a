/*
 * When run, loads the GIF at gifPath into a row's preview image with Glide and adds the row's
 * adapter position to the caller's loadedPositions set. The public constructor takes a picture
 * list row, while subclasses may pass any row together with its image.
 */
package com.ixvonix.lib

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide

/**
 * Plays a picture's animated preview in its row, once the row has a preview.
 */
open class GifPreviewRunnable protected constructor(
    private val image: ImageView,
    private val row: RecyclerView.ViewHolder,
    private val gifPath: String,
    private val loadedPositions: LinkedHashSet<Int>
) : Runnable {
    constructor(
        kind: Int,
        holder: PaintingTaskListAdapter.TaskBriefViewHolder,
        gifPath: String,
        loadedPositions: LinkedHashSet<Int>
    ) : this(holder.previewImage, holder, gifPath, loadedPositions)

    override fun run() {
        // If the context check fails, nothing loads and the position is not recorded.
        if (!ContextChecks.isValid(image.context)) {
            return
        }
        Glide.with(image.context).asGif().load(gifPath).into(image)
        loadedPositions.add(row.bindingAdapterPosition)
    }
}
