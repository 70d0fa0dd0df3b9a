package com.ixvonix.lib

/** Hints shown when the store reports a reward without a merchandise: those its ad paid. */
object RewardConfig {
    @JvmField val defaultRewardCount = HintRewardConfig.rewardHintCount
}
