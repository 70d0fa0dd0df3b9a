// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads): only the members this app calls; the interstitial load result.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {
    public void onAdLoaded(final InterstitialAd ad) {
    }

    public void onAdFailedToLoad(final LoadAdError error) {
    }
}
