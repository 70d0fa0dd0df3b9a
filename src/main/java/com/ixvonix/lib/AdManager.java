package com.ixvonix.lib;

import android.content.Context;

import org.jetbrains.annotations.Nullable;

import java.util.Collections;

/**
 * The callback type that ad spaces and ad units report through, plus a preload shortcut for the
 * app's ad manager.
 */
public final class AdManager {
    public static final AdManager instance = new AdManager();

    private AdManager() {
    }

    /**
     * Events of one ad request. A close also counts as a dismiss, so callers that only care about
     * the ad going away override onAdDismissed.
     */
    public abstract static class AdCallback {
        public void onAdLoaded(@Nullable Object ad) {
        }

        public void onAdFailed(@Nullable String error) {
        }

        public void onAdOpened() {
        }

        public void onAdImpression() {
        }

        public void onAdClicked() {
        }

        public void onUserRewarded(int amount, @Nullable String label) {
        }

        public void onAdClosed() {
            onAdDismissed();
        }

        public void onAdDismissed() {
        }

        public void onStatusChanged(int code, @Nullable String message) {
        }
    }

    /** The same events under the names the list screens use. */
    public static class SimpleAdCallback extends AdCallback {
        @Override
        public void onAdFailed(@Nullable String error) {
            onAdLoadFailed(error);
        }

        @Override
        public void onAdOpened() {
            onAdShowed();
        }

        @Override
        public void onUserRewarded(int amount, @Nullable String label) {
            onAdRewarded(amount, label);
        }

        public void onAdLoadFailed(@Nullable String error) {
        }

        public void onAdShowed() {
        }

        public void onAdRewarded(int rewardAmount, @Nullable String rewardItem) {
        }
    }

    /** Starts loading the ad unit so a later show does not wait; force is kept for the caller's log. */
    public void preloadAds(Context context, String adUnitId, boolean force) {
        com.norsalix.art.ad.AdManager.preload(context, "native", Collections.singletonList(adUnitId));
    }
}
