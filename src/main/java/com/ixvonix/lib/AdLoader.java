package com.ixvonix.lib;

import android.app.Activity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Native ad preloading for the "enter detail" unlock path, and the base callback of the app's ad
 * helpers.
 */
public final class AdLoader {
    /** The shared native ad loader. */
    public static final NativeAdLoader Companion = NativeAdLoader.Holder.LOADER;

    private AdLoader() {
    }

    /** Java callers reach the same loader as AdLoader.Holder.INSTANCE. */
    public static final class Holder {
        public static final NativeAdLoader INSTANCE = NativeAdLoader.Holder.LOADER;

        private Holder() {
        }
    }

    /**
     * The app's ad callback: AdManager.AdCallback's events under the names the unlock screens
     * override. Opening reports onAdShown, an earned reward onRewarded, and a load failure
     * onAdFailedToLoad (which falls back to onAdFailed). The two spellings of load events come from
     * the two SDK paths that report them.
     */
    public abstract static class AdCallback extends AdManager.AdCallback {
        public void onLoaded(@Nullable Object ad) {
            onAdLoaded(ad);
        }

        public void onAdFailedToLoad(@Nullable String error) {
            onAdFailed(error);
        }

        public void onFailed(@Nullable String error) {
            onAdFailed(error);
        }

        @Override
        public void onAdOpened() {
            onAdShown();
        }

        public void onAdShown() {
        }

        @Override
        public void onUserRewarded(int amount, @Nullable String label) {
            onRewarded(amount, label);
        }

        public void onRewarded(int amount, @Nullable String type) {
        }
    }

    /** Same as NativeAdLoader.preload, under the name some callers use. */
    public static void preload(@NotNull Activity activity, @NotNull String unitId, boolean force) {
        NativeAdLoader.Holder.LOADER.preload(activity, unitId, force);
    }
}
