package com.ixvonix.lib

/** Counts how often each app feature was used in this run (4 = a picture opened for painting). */
object UsageStats {
    private val counts = HashMap<Int, Int>()

    @JvmStatic
    fun record(feature: Int) {
        synchronized(counts) { counts[feature] = (counts[feature] ?: 0) + 1 }
    }

    @JvmStatic
    fun count(feature: Int): Int = synchronized(counts) { counts[feature] ?: 0 }
}
