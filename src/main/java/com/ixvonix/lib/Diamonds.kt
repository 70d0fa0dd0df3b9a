package com.ixvonix.lib

/**
 * The diamond price the unlock dialog shows.
 */
object Diamonds {
    @JvmField
    val count: Int = UnlockCost.DIAMOND
}
