/*
 * Thin wrappers that send debug and error messages to the Android log.
 */
package com.ixvonix.lib

import android.util.Log

object AppLog {
    @JvmStatic fun log(tag: String, msg: String) { Log.d(tag, msg) }
    @JvmStatic fun error(tag: String, msg: String) { Log.e(tag, msg) }
}
