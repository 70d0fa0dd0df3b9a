package com.ixvonix.lib;

import android.app.Activity;

import org.jetbrains.annotations.NotNull;

/**
 * Shows the pending rewarded video and loads the next one.
 */
public final class RewardVideoHelper {
    private RewardVideoHelper() {
    }

    public static boolean show() {
        return RewardedAds.showPending();
    }

    /** Asks for a fresh video of placement after one has been used. */
    public static void reload(@NotNull Activity activity, @NotNull String placement) {
        RewardedAds.INSTANCE.load(activity, placement, true, true);
    }
}
