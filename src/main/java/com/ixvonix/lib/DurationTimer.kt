package com.ixvonix.lib

import android.os.SystemClock

/** Adds up the time between start() and stop() calls; state is "none", "start" or "stop". */
class DurationTimer {
    var state = "none"
    var duration = 0L
    var startTime = 0L

    fun start() {
        if (state == "start") return
        startTime = SystemClock.elapsedRealtime()
        state = "start"
    }

    fun stop() {
        if (state != "start") return
        duration += SystemClock.elapsedRealtime() - startTime
        state = "stop"
    }
}
