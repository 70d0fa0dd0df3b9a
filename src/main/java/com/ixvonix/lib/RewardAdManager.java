package com.ixvonix.lib;

import android.content.Context;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The rewarded videos of RewardedAds, under the names the badge and local list pages use. Setting
 * the listener of a ready placement also shows it, as those pages expect.
 */
public final class RewardAdManager extends RewardedAds {
    public static final RewardAdManager INSTANCE = new RewardAdManager();

    private RewardAdManager() {
    }

    public static void loadAd(@NotNull Context context, @NotNull String placement, boolean withActivity, boolean reload) {
        INSTANCE.load(context, placement, withActivity, reload);
    }

    public static boolean isLoaded(@NotNull String placement) {
        return isReady(placement);
    }

    public static boolean isAdReady(@NotNull String placement) {
        return isReady(placement);
    }

    /** Sets the listener and, when the last loaded placement is ready, shows it. */
    public static void setListener(@Nullable AdManager.AdCallback callback) {
        RewardedAds.setListener(callback);
        if (isReady(lastPlacement)) {
            showPending();
        }
    }

    public static void setAdCallback(@Nullable AdManager.AdCallback callback) {
        setListener(callback);
    }

    public static boolean showAd(@Nullable AdManager.AdCallback callback, @NotNull String placement, boolean reloadAfter) {
        return INSTANCE.show(callback, placement, reloadAfter);
    }
}
