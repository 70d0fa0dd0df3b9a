package com.ixvonix.lib;

/**
 * The rewarded videos of RewardedAds, under the names the daily page uses.
 */
public final class RewardAds extends RewardedAds {
    public static final RewardAds instance = new RewardAds();

    private RewardAds() {
    }
}
