package com.ixvonix.lib;

/**
 * Diamonds that the first submitted feedback earns when it earns no hints.
 */
public final class DiamondRewardStore {
    public static int pendingCount = 20;

    private DiamondRewardStore() {
    }
}
