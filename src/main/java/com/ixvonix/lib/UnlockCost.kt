package com.ixvonix.lib

/**
 * What unlocking one locked picture costs.
 */
object UnlockCost {
    /** Diamonds paid for one picture. */
    const val DIAMOND = 20
}
