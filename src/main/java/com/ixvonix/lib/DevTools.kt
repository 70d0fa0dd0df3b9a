package com.ixvonix.lib

import android.content.Context
import android.widget.Toast

/** Shared steps of the developer screen's buttons. */
internal object DevTools {
    /** Adds [amount] to an int counter preference, such as the hint or diamond count. */
    fun addCount(context: Context, key: String, amount: Int) {
        val count = PreferenceHelper.getInt(context, 0, key) + amount
        PreferenceHelper.putInt(context, count, key)
        Toast.makeText(context, "$key = $count", Toast.LENGTH_SHORT).show()
    }

    /** Turns on a debug flag preference that the matching screen reads. */
    fun setFlag(context: Context, key: String) {
        PreferenceHelper.putBoolean(context, key, true)
        Toast.makeText(context, "$key on", Toast.LENGTH_SHORT).show()
    }
}
