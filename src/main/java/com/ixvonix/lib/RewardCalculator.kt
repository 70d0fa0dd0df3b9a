package com.ixvonix.lib

/**
 * Reward of a daily quest level: the levels reached after 1, 3, 5, 7 and 10 finished pictures
 * pay 5, 10, 15, 20 and 30; any other level pays the base 5.
 */
object RewardCalculator {
    @JvmStatic
    fun rewardFor(level: Int): Int = when (level) {
        3 -> 10
        5 -> 15
        7 -> 20
        10 -> 30
        else -> 5
    }
}
