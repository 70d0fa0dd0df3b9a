package com.ixvonix.lib

import android.content.Context
import android.graphics.Typeface
import android.util.Log

/**
 * Fonts shipped in the app's assets, loaded once each.
 */
class TypefaceHelper private constructor() {

    companion object {
        private val cache = HashMap<String, Typeface>()

        /** The font at assets/[name]; the default font when it is missing or unreadable. */
        fun getTypeface(context: Context, name: String): Typeface = synchronized(cache) {
            cache.getOrPut(name) {
                try {
                    Typeface.createFromAsset(context.assets, name)
                } catch (e: RuntimeException) {
                    Log.w("TypefaceHelper", "Font $name not loaded", e)
                    Typeface.DEFAULT
                }
            }
        }
    }
}
