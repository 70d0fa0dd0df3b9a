package com.norsalix.art.model

import java.util.Calendar

/**
 * The yearly window in which the store sells its Halloween offers: from 24 October until the end
 * of Halloween (1 November, 00:00), local time.
 */
class HalloweenActivityInterval(val startMillis: Long, val endMillis: Long) {

    fun contains(timeMillis: Long): Boolean = timeMillis in startMillis until endMillis

    companion object {
        /** This year's window. */
        @JvmStatic
        fun current(): HalloweenActivityInterval {
            val start = Calendar.getInstance().apply {
                set(get(Calendar.YEAR), Calendar.OCTOBER, 24, 0, 0, 0)
                set(Calendar.MILLISECOND, 0)
            }
            val end = (start.clone() as Calendar).apply {
                set(get(Calendar.YEAR), Calendar.NOVEMBER, 1, 0, 0, 0)
            }
            return HalloweenActivityInterval(start.timeInMillis, end.timeInMillis)
        }

        fun isInHalloweenIAPInterval(): Boolean = current().contains(System.currentTimeMillis())
    }
}
