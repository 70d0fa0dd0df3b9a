package com.ixvonix.lib

import android.os.SystemClock
import android.view.View

/** Click listeners that ignore repeated taps within an interval. */
object ClickUtils {
    @JvmStatic
    fun setThrottledClickListener(intervalMillis: Long, view: View, listener: View.OnClickListener) {
        view.setOnClickListener(throttled(intervalMillis) { listener.onClick(it) })
    }

    /** The same for a function block, as the daily page's Java passes its click handlers. */
    @JvmStatic
    fun setThrottledClickListener(intervalMillis: Long, view: View, block: (View) -> Any?) {
        view.setOnClickListener(throttled(intervalMillis) { block(it) })
    }

    @JvmStatic
    fun setDebounceClickListener(intervalMillis: Long, view: View, block: (View) -> kotlin.Unit) {
        view.setOnClickListener(throttled(intervalMillis, block))
    }

    @JvmStatic
    fun setClickListener(view: View, listener: View.OnClickListener) {
        setThrottledClickListener(500L, view, listener)
    }

    /** A listener that runs block at most once per interval. */
    @JvmStatic
    fun throttled(intervalMillis: Long, block: (View) -> kotlin.Unit): View.OnClickListener {
        var last = 0L
        return View.OnClickListener { view ->
            val now = SystemClock.elapsedRealtime()
            if (now - last >= intervalMillis) {
                last = now
                block(view)
            }
        }
    }
}

/** Sets a click listener on view that ignores taps closer together than intervalMillis. */
fun click(intervalMillis: Long, view: View, block: (View) -> kotlin.Unit) {
    ClickUtils.setDebounceClickListener(intervalMillis, view, block)
}

fun onClick(intervalMillis: Int, view: View, block: (View) -> kotlin.Unit) {
    ClickUtils.setDebounceClickListener(intervalMillis.toLong(), view, block)
}
