package com.norsalix.art.ad;

import android.app.Activity;
import android.content.Context;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

/**
 * The splash interstitial on the AdMob path: loading, readiness and showing go through AdManager
 * under the "splash" placement, keyed by the splash location list.
 */
public final class SplashAdManager {
    private SplashAdManager() {
    }

    public static void loadAd(@NotNull Context context, @NotNull String placement, @NotNull List<?> locations) {
        AdManager.preload(context, placement, locations);
    }

    public static boolean isAdReady(@NotNull Context context, @NotNull List<?> locations) {
        return AdManager.isReady(context, locations);
    }

    /** Same check as isAdReady; the countdown's last tick asks this one. */
    public static boolean isAdAvailable(@NotNull Context context, @NotNull List<?> locations) {
        return isAdReady(context, locations);
    }

    /**
     * Shows the loaded splash ad. onDone runs once the ad closes or fails to show. Returns false,
     * without running onDone, when no ad is loaded.
     */
    public static boolean show(@NotNull Activity activity, @NotNull List<?> locations, @Nullable final Runnable onDone) {
        return AdManager.show(activity, "splash", locations, new com.ixvonix.lib.AdManager.AdCallback() {
            @Override
            public void onAdLoaded(Object ad) {
            }

            @Override
            public void onAdFailed(String error) {
                if (onDone != null) {
                    onDone.run();
                }
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClosed() {
                if (onDone != null) {
                    onDone.run();
                }
            }
        });
    }
}
