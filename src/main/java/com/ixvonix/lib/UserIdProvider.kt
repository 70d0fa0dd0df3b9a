package com.ixvonix.lib

import android.content.Context
import java.util.UUID

/** A random user id created on first use and kept for the life of the install. */
object UserIdProvider {
    private const val KEY = "prefUserUid"

    @JvmStatic
    @Synchronized
    fun getUid(context: Context): String {
        val prefs = context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
        prefs.getString(KEY, null)?.let { return it }
        val uid = UUID.randomUUID().toString()
        prefs.edit().putString(KEY, uid).apply()
        return uid
    }
}
