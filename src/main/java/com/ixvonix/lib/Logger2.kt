/*
 * Thin wrappers over android.util.Log: each method picks the log level, and only the one-argument
 * log uses the fixed tag.
 */
package com.ixvonix.lib

import android.util.Log

/** Tagged logcat writer used across the app. */
object Logger2 {
    /**
     * Tag used only by the one-argument log.
     */
    private const val DEFAULT_TAG = "Painting"

    @JvmStatic fun log(msg: String) { Log.d(DEFAULT_TAG, msg) }
    @JvmStatic fun log(tag: String, msg: String) { Log.d(tag, msg) }
    @JvmStatic fun debug(tag: String, msg: String) { Log.d(tag, msg) }
    @JvmStatic fun info(tag: String, msg: String) { Log.i(tag, msg) }
    @JvmStatic fun w(tag: String, msg: String) { Log.w(tag, msg) }
    @JvmStatic fun e(tag: String, msg: String) { Log.e(tag, msg) }
    /**
     * Same call as e, at error level.
     */
    @JvmStatic fun error(tag: String, msg: String) { Log.e(tag, msg) }
    @JvmStatic fun logError(tag: String, msg: String, t: Throwable?) { Log.e(tag, msg, t) }

    /** Joins the three parts into one message under [tag]. */
    @JvmStatic fun logJoined(a: String, b: String?, c: String, tag: String) { Log.d(tag, a + b + c) }
}
