package com.ixvonix.lib

import android.os.SystemClock
import android.view.View

/**
 * Click listeners that ignore repeated taps within an interval, so a double tap opens a screen
 * once.
 */
object ViewDelayHelper {
    @JvmStatic
    fun setOnThrottledClickListener(intervalMs: Long, view: View, onClick: (View) -> kotlin.Unit) {
        var last = 0L
        view.setOnClickListener { v ->
            val now = SystemClock.elapsedRealtime()
            if (now - last >= intervalMs) {
                last = now
                onClick(v)
            }
        }
    }
}
