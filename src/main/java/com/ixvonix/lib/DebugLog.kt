/*
 * Logs at error level, with "DebugLog" as the tag when none is given.
 */
package com.ixvonix.lib

import android.util.Log

object DebugLog {
    @JvmStatic
    fun e(tag: String?, message: String) {
        Log.e(tag ?: "DebugLog", message)
    }
}
