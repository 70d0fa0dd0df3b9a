package com.ixvonix.lib

import android.util.Log

/** Logcat helpers; the joined forms take the message parts first and the tag last. */
object LogUtils {
    @JvmStatic
    fun log(tag: String, message: String) {
        Log.i(tag, message)
    }

    @JvmStatic
    fun debug(tag: String, message: String) {
        Log.d(tag, message)
    }

    /** debug("Task ", id, " is in processing.", TAG) logs "Task <id> is in processing." under TAG. */
    @JvmStatic
    fun debug(vararg partsAndTag: String) {
        Log.d(partsAndTag.last(), partsAndTag.dropLast(1).joinToString(""))
    }

    @JvmStatic
    fun logJoined(vararg partsAndTag: String) = debug(*partsAndTag)

    @JvmStatic
    fun warn(tag: String, message: String) {
        Log.w(tag, message)
    }
}
