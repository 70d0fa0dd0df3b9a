package com.ixvonix.lib

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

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
        request.addListener(object : RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                holder.loadingView?.visibility = View.GONE
                return false
            }

            override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                holder.loadingView?.visibility = View.GONE
                loadedPositions?.add(holder.bindingAdapterPosition)
                holder.notifyImageLoaded()
                return false
            }
        }).into(image)
    }
}
