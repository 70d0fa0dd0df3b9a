/*
 * Loads a task's preview image into its image view with Glide, as a Runnable that can be posted to
 * run later. Loading is skipped if the hosting activity is destroyed or finishing, or if the
 * context is judged invalid. The request size is capped at 512 px wide, with height set by
 * direction.
 */
package com.ixvonix.lib

import android.app.Activity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.norsalix.art.view.EasterTaskView
import kotlin.math.min

class PreviewImageLoader(
    private val taskView: EasterTaskView,
    private val direction: Int,
    private val previewPath: String,
    private val skipMemoryCache: Boolean
) : Runnable {
    override fun run() {
        // 检查上下文是否有效
        if (taskView.previewImageView.context is Activity) {
            // Starting a Glide load on a dead activity would fail, so the task exits here.
            if ((taskView.previewImageView.context as Activity).isDestroyed || (taskView.previewImageView.context as Activity).isFinishing) {
                return
            }
        }
        // A width of 0 (not yet laid out) gives 512, a width of 800 gives 512, and a width of 300
        // gives 300.
        val imageWidth: Int =
            if (taskView.previewImageView.width > 0) min(taskView.previewImageView.width, 512) else 512
        // For direction 1, a width of 300 gives 533 (300 × 1.7777778, truncated); any other
        // direction gives a square.
        val imageHeight =
            (imageWidth * (if (direction == 1) 1.7777778f else 1f)).toInt()
        if (ContextUtils.isContextValid(taskView.previewImageView.context)) {
            Glide.with(taskView.previewImageView.context)
                .load(previewPath)
                .transform(PreviewTransformation())
                .addListener(PreviewRequestListener(taskView))
                .skipMemoryCache(skipMemoryCache)
                .diskCacheStrategy(if (skipMemoryCache) DiskCacheStrategy.NONE else DiskCacheStrategy.AUTOMATIC)
                .override(imageWidth, imageHeight)
                .into(taskView.previewImageView)
        }
    }
}
