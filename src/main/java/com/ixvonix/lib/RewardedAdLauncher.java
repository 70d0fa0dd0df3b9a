package com.ixvonix.lib;

/**
 * Shows the rewarded video loaded last, to the listener set with RewardedAds.setListener.
 */
public final class RewardedAdLauncher {
    private RewardedAdLauncher() {
    }

    public static boolean show() {
        return RewardedAds.showPending();
    }
}
