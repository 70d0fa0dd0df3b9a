package com.ixvonix.lib

/** Reads the stored version codes; 0 means none was stored. */
object VersionPrefs {
    @JvmStatic
    fun getInt(key: String): Int =
        AppPreferences.get(key, 0, Int::class.javaObjectType, AppPreferences.getDefault()) as Int
}
