package com.ixvonix.lib

import android.content.SharedPreferences

/** Install, version and device-id values, kept in the default preferences file. */
object AppPreferences {
    @JvmStatic
    fun getDefault(): SharedPreferences? = SharedPrefsHelper.getDefaultPreferences()

    @JvmStatic
    fun get(key: String, defaultValue: Any?, type: Class<*>, prefs: SharedPreferences?): Any? =
        SharedPrefsHelper.getValue(key, defaultValue, type, prefs)

    @JvmStatic
    fun put(key: String, value: Any?, prefs: SharedPreferences?) = SharedPrefsHelper.putValue(key, value, prefs)
}
