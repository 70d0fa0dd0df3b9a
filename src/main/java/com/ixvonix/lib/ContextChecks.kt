package com.ixvonix.lib

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/**
 * Glide and dialogs reject a finishing or destroyed activity, so loads check the context first.
 */
object ContextChecks {
    @JvmStatic
    fun isValid(context: Context?): Boolean {
        var current = context
        while (current is ContextWrapper && current !is Activity) {
            current = current.baseContext
        }
        if (current is Activity) {
            return !current.isFinishing && !current.isDestroyed
        }
        return context != null
    }

    @JvmStatic
    fun isAlive(context: Context?): Boolean = isValid(context)
}
