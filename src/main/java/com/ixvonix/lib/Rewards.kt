package com.ixvonix.lib

/**
 * Coins paid for reaching a daily quest level; the same tiers as the quest reward window.
 */
object Rewards {
    @JvmStatic
    fun coinsFor(level: Int): Int = RewardCalculator.rewardFor(level)
}
