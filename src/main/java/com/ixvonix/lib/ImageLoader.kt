package com.ixvonix.lib

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestListener

/** Loads an image URL into a view, with an optional Glide listener. */
object ImageLoader {
    @JvmStatic
    fun load(imageView: ImageView?, url: String?, listener: RequestListener<Drawable>?) {
        if (imageView == null || url.isNullOrEmpty() || !ImageUtils.canLoad(imageView.context)) return
        Glide.with(imageView).load(url).addListener(listener).into(imageView)
    }
}
