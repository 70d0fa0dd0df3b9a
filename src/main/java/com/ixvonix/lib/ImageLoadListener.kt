/*
 * Attached to a Glide request, it writes a warning naming the failed model along with its
 * exception; neither callback consumes the event.
 */
package com.ixvonix.lib

import android.graphics.drawable.Drawable
import android.util.Log
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/** Logs failed image loads; Glide still handles the result either way. */
class ImageLoadListener : RequestListener<Drawable> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        Log.w("ImageLoadListener", "load failed: $model", e)
        // Returning false lets Glide go on to notify the target itself, as for any unhandled
        // failure.
        return false
    }

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean =
        false
}
