package com.ixvonix.lib

/** Hints granted when the store reports a reward without a merchandise. */
object RewardConfig {
    @JvmField val defaultRewardCount = 2
}
