/*
 * Builds named timer events with tags kept in insertion order, and writes count and timer events
 * to the debug log.
 */
package com.ixvonix.lib

import android.util.Log
import java.util.concurrent.atomic.AtomicLong

/**
 * SDK metrics: counts and timings, written to the log.
 */
internal object AppMetrics {
    class Timer {
        val startTime = AtomicLong(0L)
    }

    class TimerEvent(val name: String) {
        val timer = Timer()
        val tags = LinkedHashMap<String, String>()

        /**
         * Returns the same event so tags can be chained. A repeated key replaces its value but
         * keeps its first position.
         */
        fun withTag(key: String, value: String): TimerEvent {
            tags[key] = value
            return this
        }
    }

    fun timerEvent(name: String) = TimerEvent(name)

    fun recordCountEvent(event: CountEvent) {
        Log.d("AppMetrics", "count ${event.name} ${event.tags}")
    }

    fun recordTimerEvent(event: TimerEvent) {
        // Elapsed time counts from timer.startTime. While that still holds its initial 0, the
        // result is the full epoch time in milliseconds.
        val elapsed = System.currentTimeMillis() - event.timer.startTime.get()
        Log.d("AppMetrics", "timer ${event.name} $elapsed ms ${event.tags}")
    }
}
