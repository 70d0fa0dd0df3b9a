/*
 * Every accessor ends in prefs(), which always opens the file through the application context, so
 * an activity and a service context reach the same file. Writes use edit().apply(): they return at
 * once and persist later, while reads in this process see the new value straight away. Several
 * entries only forward to another one (setFlag, putIntGlobal, save and the ...ToMainProcess pairs)
 * and change nothing about the file or the value.
 */
package com.ixvonix.lib

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * The app's shared preferences ("<package>_preferences"). Calls without a context use the
 * application context. The int and long writers take the value before the key, as their callers
 * pass them.
 */
object PreferenceHelper {

    /**
     * Reaches the same file as the context-taking calls, with the context taken from
     * ContextProvider.
     */
    @JvmStatic
    fun getPreferences(): SharedPreferences = prefs(ContextProvider.get())

    /**
     * The file name is the package name plus a suffix, e.g. package "a.b" gives "a.b_preferences",
     * the default file's name.
     */
    private fun prefs(context: Context): SharedPreferences =
        context.applicationContext.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

    @JvmStatic
    fun contains(context: Context, key: String): Boolean = prefs(context).contains(key)

    /**
     * apply() updates memory first, so contains on this key is false right after the call.
     */
    @JvmStatic
    fun remove(context: Context, key: String) = prefs(context).edit().remove(key).apply()

    // ---- boolean ----
    @JvmStatic
    fun getBoolean(context: Context, key: String, defaultValue: Boolean): Boolean =
        prefs(context).getBoolean(key, defaultValue)

    /**
     * An absent key reads as false.
     */
    @JvmStatic
    fun getBoolean(context: Context, key: String): Boolean = getBoolean(context, key, false)

    @JvmStatic
    fun getBoolean(key: String, defaultValue: Boolean): Boolean = getBoolean(ContextProvider.get(), key, defaultValue)

    @JvmStatic
    fun putBoolean(context: Context, key: String, value: Boolean) = prefs(context).edit().putBoolean(key, value).apply()

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) = putBoolean(ContextProvider.get(), key, value)

    /**
     * Same write as putBoolean; there is no separate store for flags.
     */
    @JvmStatic
    fun setFlag(key: String, value: Boolean) = putBoolean(key, value)

    // ---- int / long ----
    @JvmStatic
    fun getInt(context: Context, defaultValue: Int, key: String): Int = prefs(context).getInt(key, defaultValue)

    @JvmStatic
    fun putInt(context: Context, value: Int, key: String) = prefs(context).edit().putInt(key, value).apply()

    @JvmStatic
    fun putInt(value: Int, key: String) = putInt(ContextProvider.get(), value, key)

    @JvmStatic
    fun putIntGlobal(value: Int, key: String) = putInt(value, key)

    @JvmStatic
    fun save(value: Int, key: String) = putInt(value, key)

    /**
     * An absent key reads as 0, so a stored 0 looks the same as no value; contains tells them
     * apart.
     */
    @JvmStatic
    fun getLong(context: Context, key: String): Long = prefs(context).getLong(key, 0L)

    @JvmStatic
    fun putLong(value: Long, context: Context, key: String) = prefs(context).edit().putLong(key, value).apply()

    /**
     * Reads the same file through the same prefs() as getLong; no other process is involved here.
     */
    @JvmStatic
    fun getLongPrefToMainProcess(context: Context, key: String): Long = getLong(context, key)

    @JvmStatic
    fun setLongPrefToMainProcess(value: Long, context: Context, key: String) = putLong(value, context, key)

    // ---- string ----
    @JvmStatic
    fun getString(context: Context, key: String): String? = prefs(context).getString(key, null)

    /**
     * Null when the key is absent.
     */
    @JvmStatic
    fun getString(key: String): String? = getString(ContextProvider.get(), key)

    /**
     * A null value removes the key, since Editor.putString treats null like remove.
     */
    @JvmStatic
    fun putString(context: Context, key: String, value: String?) = prefs(context).edit().putString(key, value).apply()

    /**
     * Falls back to defaultValue only when getString gives null.
     */
    @JvmStatic
    fun getPrefString(key: String, defaultValue: String): String = getString(key) ?: defaultValue

    @JvmStatic
    fun getGlobalString(key: String): String? = getString(key)

    @JvmStatic
    fun putGlobalString(key: String, value: String?) = putString(ContextProvider.get(), key, value)

    /** A stored JSON config (such as "prefFreeVip"); "{}" when none was saved. */
    @JvmStatic
    fun getConfigDate(context: Context, key: String): String = getString(context, key) ?: "{}"

    @JvmStatic
    fun getStringPrefToMainProcess(context: Context, key: String): String? = getString(context, key)

    @JvmStatic
    fun setStringPrefToMainProcess(context: Context, key: String, value: String?) = putString(context, key, value)

    /** Stores a string, boolean, int or long under its own type; anything else as its text. */
    @JvmStatic
    fun putValue(context: Context, key: String, value: Any?) {
        // One editor serves every branch, so the single apply below commits whichever write was
        // chosen.
        val editor = prefs(context).edit()
        // A Float or Double falls through to else and is stored as text. For example, 1.5f becomes
        // "1.5", and getFloat on that key then throws ClassCastException.
        when (value) {
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            // Null deletes the key instead of storing anything.
            null -> editor.remove(key)
            else -> editor.putString(key, value.toString())
        }
        editor.apply()
    }

    // ---- string sets (a copy, so callers may change it before writing it back) ----
    @JvmStatic
    fun getStringSet(context: Context, key: String): HashSet<String> =
        HashSet(prefs(context).getStringSet(key, null) ?: emptySet())

    @JvmStatic
    fun getStringSet(key: String): HashSet<String> = getStringSet(ContextProvider.get(), key)

    @JvmStatic
    fun getStringSetPrefToMainProcess(context: Context, key: String): HashSet<String> = getStringSet(context, key)

    /**
     * Stores a copy, so later changes by the caller don't reach the stored set.
     */
    @JvmStatic
    fun putStringSet(context: Context, key: String, value: Set<String>) =
        prefs(context).edit().putStringSet(key, HashSet(value)).apply()

    @JvmStatic
    fun putStringSet(key: String, value: Set<String>) = putStringSet(ContextProvider.get(), key, value)

    // ---- listeners ----
    @JvmStatic
    fun register(context: Context, listener: SharedPreferences.OnSharedPreferenceChangeListener) =
        prefs(context).registerOnSharedPreferenceChangeListener(listener)

    /**
     * SharedPreferences holds the listener only weakly, so the caller must keep a reference or
     * changes may stop arriving.
     */
    @JvmStatic
    fun registerListener(context: Context, listener: SharedPreferences.OnSharedPreferenceChangeListener) =
        register(context, listener)

    /**
     * Needs the same listener instance that was registered.
     */
    @JvmStatic
    fun unregister(context: Context, listener: SharedPreferences.OnSharedPreferenceChangeListener) =
        prefs(context).unregisterOnSharedPreferenceChangeListener(listener)

    /** Ties an observer of preference-driven state to an owner's lifecycle. */
    @JvmStatic
    fun registerObserver(owner: LifecycleOwner, observer: LifecycleObserver) = owner.lifecycle.addObserver(observer)

    /**
     * Pair with registerObserver on the same owner so the observer stops following its lifecycle.
     */
    @JvmStatic
    fun unregisterObserver(owner: LifecycleOwner, observer: LifecycleObserver) = owner.lifecycle.removeObserver(observer)
}
