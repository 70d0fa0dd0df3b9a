package com.ixvonix.lib

import android.content.Context

/** Per-launch bookkeeping: counts launches and remembers the first launch time. */
object LaunchInitializer {
    @JvmStatic
    fun init(context: Context, onDone: Runnable?) {
        val prefs = context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
        val editor = prefs.edit().putInt("prefAppLaunchCount", prefs.getInt("prefAppLaunchCount", 0) + 1)
        if (!prefs.contains("prefFirstLaunchTimestamp")) {
            editor.putLong("prefFirstLaunchTimestamp", System.currentTimeMillis())
        }
        editor.apply()
        onDone?.run()
    }
}
