/*
 * Both calls switch to the IO dispatcher and open the SharedPreferences file named by the
 * DataStoreType, so the suspending caller waits for the disk work.
 */
package com.ixvonix.lib

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Small settings stores read and written off the main thread. */
object DataStoreManager {
    @JvmStatic
    suspend fun getValue(context: Context, type: DataStoreType, key: String, defaultValue: Any?): Any? =
        withContext(Dispatchers.IO) {
            val prefs = context.getSharedPreferences(type.fileName, Context.MODE_PRIVATE)
            // Returns the value in whatever type it was saved with; only an absent key yields
            // defaultValue.
            if (prefs.contains(key)) prefs.all[key] else defaultValue
        }

    @JvmStatic
    suspend fun putValue(context: Context, type: DataStoreType, key: String, value: Any?) =
        withContext(Dispatchers.IO) {
            val editor = context.getSharedPreferences(type.fileName, Context.MODE_PRIVATE).edit()
            // Null removes the key; Float, Double and other types are saved as toString text and
            // read back as String.
            when (value) {
                null -> editor.remove(key)
                is Boolean -> editor.putBoolean(key, value)
                is Int -> editor.putInt(key, value)
                is Long -> editor.putLong(key, value)
                else -> editor.putString(key, value.toString())
            }
            editor.commit()
        }
}
