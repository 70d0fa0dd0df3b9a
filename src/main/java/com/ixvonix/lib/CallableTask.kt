package com.ixvonix.lib

import android.content.Context
import java.util.concurrent.Callable

/**
 * Redeems a bonus code: records it among the used codes and answers whether this is its first
 * use. [kind] tags the caller (2 is the splash deep link).
 */
class CallableTask(private val code: String, val kind: Int) : Callable<Boolean> {
    override fun call(): Boolean {
        val context = ContextProvider.get()
        val prefs = context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
        synchronized(CallableTask::class.java) {
            val used = prefs.getStringSet(KEY_USED_CODES, emptySet()) ?: emptySet()
            if (code in used) return false
            prefs.edit().putStringSet(KEY_USED_CODES, used + code).commit()
            return true
        }
    }

    private companion object {
        const val KEY_USED_CODES = "prefRedeemedBonusCodes"
    }
}
