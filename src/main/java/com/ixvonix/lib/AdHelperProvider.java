package com.ixvonix.lib;

/**
 * Interstitial helpers shared by the screens that show them.
 */
public final class AdHelperProvider {
    /** The event tab's interstitial, limited by the "ad_event" frequency rule. */
    public static final InterstitialAdHelper eventInterstitial = new InterstitialAdHelper("max_ad_id_interstitial", "ad_event");

    private AdHelperProvider() {
    }
}
