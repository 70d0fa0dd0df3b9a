package com.ixvonix.lib

import android.util.Log

/** Logcat writer bound to one tag. */
class LogWriter(val tag: String) {
    fun log(msg: String) { Log.d(tag, msg) }
    fun debug(msg: String) { Log.d(tag, msg) }
    fun warn(msg: String) { Log.w(tag, msg) }
    fun error(msg: String) { Log.e(tag, msg) }
}
