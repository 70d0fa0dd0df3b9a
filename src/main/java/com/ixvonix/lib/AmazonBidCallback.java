/*
 * Carries an Amazon bid result back into the MAX interstitial load. Whether the bid succeeds or
 * fails, the result is attached to the ad and the wrapper's reload then starts the MAX load.
 */
package com.ixvonix.lib;

import android.content.Context;

import com.amazon.device.ads.AdError;
import com.amazon.device.ads.DTBAdCallback;
import com.amazon.device.ads.DTBAdResponse;
import com.applovin.mediation.ads.MaxInterstitialAd;

import org.jetbrains.annotations.NotNull;

public final class AmazonBidCallback implements DTBAdCallback {

    public final MaxInterstitialAd ad;
    public final InterstitialAdWrapper wrapper;
    public final Context context;

    public AmazonBidCallback(MaxInterstitialAd ad, InterstitialAdWrapper wrapper, Context context) {
        this.ad = ad;
        this.wrapper = wrapper;
        this.context = context;
    }

    @Override // com.amazon.device.ads.DTBAdCallback
    public final void onFailure(@NotNull AdError adError) {
        Checks.paramNotNull(adError, "adError");
        // The error is attached before reload, so it is already on the ad when loadAd runs; a
        // failed bid still leads to a load.
        this.ad.setLocalExtraParameter("amazon_ad_error", adError);
        this.wrapper.reload(this.context);
    }

    @Override // com.amazon.device.ads.DTBAdCallback
    public final void onSuccess(@NotNull DTBAdResponse dtbAdResponse) {
        Checks.paramNotNull(dtbAdResponse, "dtbAdResponse");
        this.ad.setLocalExtraParameter("amazon_ad_response", dtbAdResponse);
        wrapper.reload(context);
    }
}
