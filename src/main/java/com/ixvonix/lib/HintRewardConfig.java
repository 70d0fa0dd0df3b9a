package com.ixvonix.lib;

/**
 * Hints granted for watching the store's hint ad.
 */
public final class HintRewardConfig {
    public static int rewardHintCount = 1;

    private HintRewardConfig() {
    }
}
