package com.ixvonix.lib

/**
 * Caps how many bid-response ad loads may run per session.
 */
internal class AdLoadLimiter(private val maxLoads: Int) {
    private var used = 0

    @Synchronized
    fun remainingLoads(): Int = (maxLoads - used).coerceAtLeast(0)

    @Synchronized
    fun recordLoad() {
        used++
    }
}
