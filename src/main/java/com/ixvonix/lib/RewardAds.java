package com.ixvonix.lib;

import android.content.Context;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The rewarded videos of RewardedAds, under the names the daily page uses.
 */
public final class RewardAds {
    public static final RewardAds instance = new RewardAds();

    private RewardAds() {
    }

    public void load(@NotNull Context context, @NotNull String placement, boolean withActivity, boolean reload) {
        RewardedAds.INSTANCE.load(context, placement, withActivity, reload);
    }

    public static boolean isReady(@NotNull String placement) {
        return RewardedAds.isReady(placement);
    }

    public static void setListener(@Nullable AdManager.AdCallback callback) {
        RewardedAds.setListener(callback);
    }

    public boolean show(@Nullable AdManager.AdCallback callback, @NotNull String placement, boolean reloadAfter) {
        return RewardedAds.INSTANCE.show(callback, placement, reloadAfter);
    }
}
