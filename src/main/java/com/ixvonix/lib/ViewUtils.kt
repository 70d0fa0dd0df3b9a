/*
 * Sets click listeners that ignore taps within an interval of the last handled one;
 * setDelayedClick only forwards to setDebouncedClick.
 */
package com.ixvonix.lib

import android.view.View

/** Click listeners that ignore taps closer together than a given interval. */
object ViewUtils {
    @JvmStatic
    fun setDebouncedClick(intervalMillis: Long, view: View?, onClick: (View) -> Any?) {
        // Each listener captures its own time, and starting at 0 lets the first tap through.
        var lastClick = 0L
        view?.setOnClickListener { v ->
            val now = System.currentTimeMillis()
            if (now - lastClick >= intervalMillis) {
                lastClick = now
                onClick(v)
            }
        }
    }

    @JvmStatic
    fun setDelayedClick(intervalMillis: Long, view: View?, onClick: (View) -> Any?) =
        setDebouncedClick(intervalMillis, view, onClick)
}
