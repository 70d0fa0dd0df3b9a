package com.ixvonix.lib;

import android.app.Activity;

import org.jetbrains.annotations.NotNull;

/**
 * Starts loading a rewarded video for a placement, shown later in this activity.
 */
public final class RewardedAdLoader {
    private RewardedAdLoader() {
    }

    public static void load(@NotNull Activity activity, @NotNull String placement) {
        RewardedAds.INSTANCE.load(activity, placement, true, false);
    }
}
