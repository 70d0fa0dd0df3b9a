package com.ixvonix.lib

import android.content.Context
import android.content.SharedPreferences
import java.util.concurrent.ConcurrentHashMap

/**
 * Reads typed values from a preferences file and keeps the last read of each key in memory.
 * Callers that edit a file call [syncValue] so the next read sees the new value.
 */
object SharedPrefsHelper {
    private val cache = ConcurrentHashMap<String, Any>()

    private fun cacheKey(prefs: SharedPreferences, key: String) = "${System.identityHashCode(prefs)}/$key"

    /** Null until the application has been created. */
    @JvmStatic
    fun getPreferences(name: String): SharedPreferences? {
        val context = ContextHolder.get() ?: return null
        return context.getSharedPreferences(name, Context.MODE_PRIVATE)
    }

    /** The same file PreferenceManager.getDefaultSharedPreferences opens. */
    @JvmStatic
    fun getDefaultPreferences(): SharedPreferences? {
        val context = ContextHolder.get() ?: return null
        return context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
    }

    @JvmStatic
    fun getValue(key: String, defaultValue: Any?, type: Class<*>, prefs: SharedPreferences?): Any? {
        if (prefs == null) return defaultValue
        cache[cacheKey(prefs, key)]?.let { return it }
        if (!prefs.contains(key)) return defaultValue
        val value: Any? = when (type) {
            java.lang.Long::class.java, Long::class.javaPrimitiveType -> prefs.getLong(key, (defaultValue as? Number)?.toLong() ?: 0L)
            java.lang.Integer::class.java, Int::class.javaPrimitiveType -> prefs.getInt(key, (defaultValue as? Number)?.toInt() ?: 0)
            java.lang.Boolean::class.java, Boolean::class.javaPrimitiveType -> prefs.getBoolean(key, defaultValue as? Boolean ?: false)
            java.lang.Float::class.java, Float::class.javaPrimitiveType -> prefs.getFloat(key, (defaultValue as? Number)?.toFloat() ?: 0f)
            Set::class.java -> prefs.getStringSet(key, null)
            else -> prefs.getString(key, defaultValue as? String)
        }
        if (value != null) cache[cacheKey(prefs, key)] = value
        return value ?: defaultValue
    }

    @JvmStatic
    fun putValue(key: String, value: Any?, prefs: SharedPreferences?) {
        if (prefs == null) return
        val editor = prefs.edit()
        @Suppress("UNCHECKED_CAST")
        when (value) {
            null -> editor.remove(key)
            is Long -> editor.putLong(key, value)
            is Int -> editor.putInt(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Float -> editor.putFloat(key, value)
            is Set<*> -> editor.putStringSet(key, value as Set<String>)
            else -> editor.putString(key, value.toString())
        }
        editor.apply()
        syncValue(prefs, key)
    }

    /** Drops the cached value of [key] so it is read again from [prefs]. */
    @JvmStatic
    fun syncValue(prefs: SharedPreferences, key: String?) {
        if (key != null) cache.remove(cacheKey(prefs, key))
    }
}
