// Stand-in for AppLovin MAX (com.applovin:applovin-sdk): only the members this app calls; native ad events; each defaults to nothing.
package com.applovin.mediation.nativeAds;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;

public abstract class MaxNativeAdListener {
    /** The view is null when the SDK renders no template, as the stand-in never does. */
    public void onNativeAdLoaded(final MaxNativeAdView adView, final MaxAd ad) {
    }

    public void onNativeAdLoadFailed(final String adUnitId, final MaxError error) {
    }
}
