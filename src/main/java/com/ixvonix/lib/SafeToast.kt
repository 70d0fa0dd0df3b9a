package com.ixvonix.lib

import android.content.Context
import android.widget.Toast

/**
 * Toasts from the application context, so a toast never holds a closing activity.
 */
object SafeToast {
    @JvmStatic
    fun makeText(context: Context, resId: Int, duration: Int): Toast =
        Toast.makeText(context.applicationContext, resId, duration)
}
