package com.ixvonix.lib;

import org.jetbrains.annotations.Nullable;

/**
 * Listener of an interstitial: loaded, failed, shown and closed. Each event is ignored unless
 * overridden.
 */
public final class AdCallbacks {
    private AdCallbacks() {
    }

    public abstract static class Listener {
        public void onAdLoaded(@Nullable Object ad) {
        }

        public void onAdFailed(@Nullable String error) {
        }

        public void onAdShown() {
        }

        public void onAdClosed() {
        }
    }
}
