package com.ixvonix.lib;

/**
 * The current mobile network generation, as the telephony display info reports it: 10 for 5G,
 * 5 otherwise.
 */
public final class NetworkStateTracker {
    public volatile int networkType;

    public static void updateNetworkType(final NetworkStateTracker tracker, final int networkType) {
        tracker.networkType = networkType;
    }
}
