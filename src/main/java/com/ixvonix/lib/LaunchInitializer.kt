/*
 * Bumps the launch count in shared preferences, then runs onDone.
 */
package com.ixvonix.lib

import android.content.Context

/** Per-launch bookkeeping: counts launches. */
object LaunchInitializer {
    @JvmStatic
    fun init(context: Context, onDone: Runnable?) {
        val prefs = context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
        // A missing count reads as 0, so the first launch stores 1.
        val editor = prefs.edit().putInt("prefAppLaunchCount", prefs.getInt("prefAppLaunchCount", 0) + 1)
        editor.apply()
        onDone?.run()
    }
}
