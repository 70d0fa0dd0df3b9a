/*
 * MAX listener attached while an interstitial loads. It relays events to the host activity, the
 * caller's callback and the wrapper, and reads the hosting activity from the ad itself at each
 * event. Display and hide events reach it only while it is still the ad's listener, since show
 * replaces it.
 */
package com.ixvonix.lib;

import android.app.Activity;
import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

import org.jetbrains.annotations.NotNull;

public final class InterstitialLoadListener implements MaxAdListener {

    public final AdsManager.AdCallback callback;
    public final InterstitialAdWrapper wrapper;
    public final Context context;
    public final MaxInterstitialAd ad;


    public InterstitialLoadListener(AdsManager.AdCallback callback, InterstitialAdWrapper wrapper, Context context, MaxInterstitialAd ad) {
        this.callback = callback;
        this.wrapper = wrapper;
        this.context = context;
        this.ad = ad;
    }


    @Override // com.applovin.mediation.MaxAdListener
    public final void onAdDisplayed(@NotNull MaxAd ad) {
        Checks.paramNotNull(ad, "ad");
        Activity activity = this.ad.getActivity();
        // Only an AdActivity host is told about the display; the callback then gets onShown
        // followed by onImpression.
        AdActivity adActivity = activity instanceof AdActivity ? (AdActivity) activity : null;
        if (adActivity != null) {
            adActivity.onAdShown();
        }
        AdsManager.AdCallback callback = this.callback;
        if (callback != null) {
            callback.onShown();
        }
        AdsManager.AdCallback callback2 = this.callback;
        if (callback2 != null) {
            callback2.onImpression();
        }
    }

    @Override // com.applovin.mediation.MaxAdListener
    public final void onAdHidden(@NotNull MaxAd ad) {
        Checks.paramNotNull(ad, "ad");
        Activity activity = this.ad.getActivity();
        AdActivity adActivity = activity instanceof AdActivity ? (AdActivity) activity : null;
        if (adActivity != null) {
            adActivity.onAdClosed();
        }
        AdsManager.AdCallback callback = this.callback;
        if (callback != null) {
            callback.onClosed();
        }
        // After the callbacks run, the wrapper is told about the dismissal and then asked to
        // preload the next ad. Both calls use the activity the ad was shown in.
        AdController controller = this.wrapper;
        Activity activity2 = this.ad.getActivity();
        Checks.valueNotNull(activity2, "activity");
        controller.onAdDismissed(activity2);
        AdController controller2 = this.wrapper;
        Activity activity3 = this.ad.getActivity();
        Checks.valueNotNull(activity3, "activity");
        controller2.preloadNext(activity3);
    }

    @Override // com.applovin.mediation.MaxAdListener
    public final void onAdLoadFailed(@NotNull String adUnitId, @NotNull MaxError error) {
        Checks.paramNotNull(adUnitId, "adUnitId");
        Checks.paramNotNull(error, "error");
        AdsManager.AdCallback callback = this.callback;
        if (callback != null) {
            // The callback hears about the failure before the wrapper's own failure handling runs,
            // and that handling receives the same callback.
            callback.onFailed(error.getMessage());
        }
        this.wrapper.handleLoadFailure(this.context, error.getMessage(), this.callback);
    }

    @Override // com.applovin.mediation.MaxAdListener
    public final void onAdLoaded(@NotNull MaxAd maxAd) {
        Checks.paramNotNull(maxAd, "maxAd");
        // Recorded in the shared map so that a later load which finds this ad ready can restore
        // the revenue.
        InterstitialAdWrapper.revenueByAdId.put(this.wrapper.adId, maxAd.getRevenue());
        this.wrapper.setRevenue(maxAd.getRevenue());
        AdsManager.AdCallback callback = this.callback;
        if (callback != null) {
            callback.onLoaded(maxAd);
        }
    }

    @Override
    public final void onAdClicked(@NotNull MaxAd adapter) {
        // Clicks and display failures are only null-checked here.
        Checks.paramNotNull(adapter, "ad");
    }

    @Override // com.applovin.mediation.MaxAdListener
    public final void onAdDisplayFailed(@NotNull MaxAd ml, @NotNull MaxError error) {
        Checks.paramNotNull(ml, "ad");
        Checks.paramNotNull(error, "error");
    }
}
