/*
 * Keeps one flag per milestone in the package's _preferences file, under
 * prefRetentionTracked_<hours>.
 */
package com.ixvonix.lib

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/** Logs "Retention_<hours>h" once per install for each milestone. */
object RetentionTracker {
    @JvmStatic
    fun track(hours: Int) {
        val context = ContextProvider.get()
        val prefs = context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
        val key = "prefRetentionTracked_$hours"
        if (prefs.getBoolean(key, false)) return
        // The flag is written before the event, so track(24) logs "Retention_24h" on the first
        // call and returns at the check above on every later one.
        prefs.edit().putBoolean(key, true).apply()
        FirebaseAnalytics.getInstance(context).logEvent("Retention_${hours}h", Bundle())
    }
}
