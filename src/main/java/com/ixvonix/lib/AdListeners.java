package com.ixvonix.lib;

import org.jetbrains.annotations.Nullable;

/**
 * Callbacks that AdSpace hands its events to. They are AdManager.AdCallback events under the
 * names the app's callbacks override: a loaded ad arrives as onRewarded(ad) (PurchaseCallback
 * then shows it), an earned reward as onAdFailed(amount, label) (HintRewardCallback grants the
 * hints there), and a close as onAdClosed, which by default calls onAdDismissed.
 */
public final class AdListeners {
    private AdListeners() {
    }

    public abstract static class AdCallback extends AdManager.AdCallback {
        @Override
        public void onAdLoaded(@Nullable Object ad) {
            onRewarded(ad);
        }

        @Override
        public void onUserRewarded(int amount, @Nullable String label) {
            onAdFailed(amount, label);
        }

        @Override
        public void onAdFailed(@Nullable String error) {
        }

        /** The ad is loaded and ready to show. */
        public void onRewarded(@Nullable Object ad) {
        }

        /** The user earned the reward of the ad being shown. */
        public void onAdFailed(int amount, @Nullable String label) {
        }

        /** The shown ad was closed (AdManager.AdCallback calls this from onAdClosed). */
        @Override
        public void onAdDismissed() {
        }
    }

    /**
     * For callers that only care about the ad going away.
     */
    public abstract static class DismissListener extends AdCallback {
        @Override
        public final void onAdDismissed() {
            onDismiss();
        }

        public abstract void onDismiss();
    }
}
