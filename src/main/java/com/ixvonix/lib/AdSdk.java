package com.ixvonix.lib;

/**
 * Names ThemeDetailActivity uses for the rewarded-ad callback and the native preloader.
 */
public final class AdSdk {
    public static final Object instance = MediationAdManager.INSTANCE;

    private AdSdk() {
    }

    /** A rewarded-ad flow's callback. */
    public abstract static class RewardCallback extends MediationAdManager.AdCallback {
    }

    public static final class Holder {
        public static final MediationAdManager.NativeAdLoader loader = MediationAdManager.nativeAdLoader;

        private Holder() {
        }
    }
}
