package com.ixvonix.lib;

import org.jetbrains.annotations.NotNull;

/**
 * Whether a rewarded video of a placement is loaded and ready.
 */
public final class RewardedAdCache {
    private RewardedAdCache() {
    }

    public static boolean isLoaded(@NotNull String placement) {
        return RewardedAds.isReady(placement);
    }
}
