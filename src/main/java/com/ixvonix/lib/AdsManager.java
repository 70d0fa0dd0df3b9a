package com.ixvonix.lib;

import org.jetbrains.annotations.Nullable;

/**
 * Callback type of the MAX interstitial units (InterstitialAdWrapper and its listeners), and the
 * bridge from the AdManager.AdCallback that an AdSpace passes in.
 */
public final class AdsManager {
    private AdsManager() {
    }

    public abstract static class AdCallback {
        public void onLoaded(@Nullable Object ad) {
        }

        public void onFailed(@Nullable String error) {
        }

        public void onShown() {
        }

        public void onImpression() {
        }

        public void onClicked() {
        }

        public void onClosed() {
        }
    }

    /** Forwards every event to the given callback under its AdManager.AdCallback name. */
    @Nullable
    public static AdCallback wrap(@Nullable final AdManager.AdCallback target) {
        if (target == null) {
            return null;
        }
        return new AdCallback() {
            @Override
            public void onLoaded(@Nullable Object ad) {
                target.onAdLoaded(ad);
            }

            @Override
            public void onFailed(@Nullable String error) {
                target.onAdFailed(error);
            }

            @Override
            public void onShown() {
                target.onAdOpened();
            }

            @Override
            public void onImpression() {
                target.onAdImpression();
            }

            @Override
            public void onClicked() {
                target.onAdClicked();
            }

            @Override
            public void onClosed() {
                target.onAdClosed();
            }
        };
    }
}
