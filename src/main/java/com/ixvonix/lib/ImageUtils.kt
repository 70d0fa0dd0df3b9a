package com.ixvonix.lib

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.widget.ImageView
import com.bumptech.glide.Glide

/** Glide loads that skip views whose activity is already gone. */
object ImageUtils {
    /** False once the context's activity is finishing or destroyed; Glide refuses those. */
    @JvmStatic
    fun canLoad(context: Context?): Boolean {
        var current = context
        while (current is ContextWrapper) {
            if (current is Activity) return !current.isFinishing && !current.isDestroyed
            current = current.baseContext
        }
        return context != null
    }

    @JvmStatic
    fun loadImage(imageView: ImageView?, resId: Int) {
        if (imageView == null || !canLoad(imageView.context)) return
        Glide.with(imageView).load(resId).into(imageView)
    }
}
