package com.ixvonix.lib

import android.util.Log

/** Logcat writer for library code; SafeDK's Logger is a different class. */
object Logger {
    @JvmStatic fun d(tag: String, msg: String) { Log.d(tag, msg) }
    @JvmStatic fun log(tag: String, msg: String) { Log.d(tag, msg) }
    @JvmStatic fun error(tag: String, msg: String) { Log.e(tag, msg) }
}
