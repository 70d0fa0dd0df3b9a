/*
 * Hides the loading view of a picture whether its Glide preview load fails or succeeds, and on
 * success calls onShown afterwards so a subclass can react to the picture appearing. Both
 * callbacks return false, so Glide still goes on to set the drawable or error image on the target
 * itself.
 */
package com.ixvonix.lib

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.norsalix.art.view.EasterTaskView

/**
 * Hides a picture's spinner once its preview loaded or failed (an event picture's, by default);
 * onShown runs once it loaded.
 */
open class PreviewRequestListener(private val loadingView: View?) : RequestListener<Drawable> {
    /**
     * Reads loadingView once, here, so the listener keeps whatever view the task view held when it
     * was built.
     */
    constructor(taskView: EasterTaskView) : this(taskView.loadingView)

    /**
     * Runs only after a successful load, with the spinner already hidden; it is never called on
     * failure.
     */
    protected open fun onShown() {}

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        loadingView?.visibility = View.GONE
        return false
    }

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        loadingView?.visibility = View.GONE
        onShown()
        return false
    }
}
