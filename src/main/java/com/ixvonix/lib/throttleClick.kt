package com.ixvonix.lib

import android.os.SystemClock
import android.view.View

/**
 * Sets a click listener on view that ignores taps within intervalMs of the last handled one.
 */
fun throttleClick(intervalMs: Long, view: View, action: () -> kotlin.Unit) {
    var last = 0L
    view.setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - last >= intervalMs) {
            last = now
            action()
        }
    }
}
