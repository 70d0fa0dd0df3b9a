package com.ixvonix.lib

import android.content.Context

/** Records when the app last went to the background; LocalPushWorker measures inactivity from it. */
object AppStateSaver {
    const val KEY_LAST_ACTIVE = "prefAppLastActiveTimestamp"

    @JvmStatic
    fun save(context: Context) {
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
            .edit().putLong(KEY_LAST_ACTIVE, System.currentTimeMillis()).apply()
    }
}
