package com.ixvonix.lib

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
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
        if (!ContextChecks.isAlive(image.context)) {
            return
        }
        Glide.with(image.context).load(url).addListener(object : RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                holder.loadingView?.visibility = View.GONE
                return false
            }

            override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                holder.loadingView?.visibility = View.GONE
                loadedPositions.add(holder.bindingAdapterPosition)
                return false
            }
        }).into(image)
    }
}
