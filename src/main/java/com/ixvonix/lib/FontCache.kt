package com.ixvonix.lib

import android.content.Context
import android.graphics.Typeface

/**
 * Typefaces from assets/fonts, loaded once each; a missing font gives the default bold face.
 */
object FontCache {
    private val cache = HashMap<String, Typeface>()

    @JvmStatic
    @Synchronized
    fun getTypeface(context: Context, fileName: String): Typeface =
        cache.getOrPut(fileName) {
            try {
                Typeface.createFromAsset(context.assets, "fonts/$fileName")
            } catch (e: RuntimeException) {
                Typeface.DEFAULT_BOLD
            }
        }
}
