/*
 * Manages one MAX interstitial per ad id through two process-wide maps shared by every wrapper.
 * load creates and registers an instance and starts loading it through reload, and the load
 * listener records revenue when the ad arrives. show swaps in a show-time listener and displays
 * the ad, and release destroys the instance and unregisters it. Wrappers with the same ad id share
 * one instance.
 */
package com.ixvonix.lib;

import android.app.Activity;
import android.content.Context;

import com.amazon.device.ads.DTBAdRequest;
import com.amazon.device.ads.DTBAdSize;
import com.applovin.mediation.ads.MaxInterstitialAd;

import java.util.LinkedHashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class InterstitialAdWrapper extends BaseAdUnit {
    /**
     * Maps ad id to MaxInterstitialAd. An entry exists from the moment load creates the ad,
     * whether or not it is ready.
     */
    @NotNull
    public static final LinkedHashMap loadedAds = new LinkedHashMap();
    /**
     * Maps ad id to the revenue of the last loaded ad. The entry is cleared whenever a new
     * instance replaces the old one.
     */
    @NotNull
    public static final LinkedHashMap revenueByAdId = new LinkedHashMap();
    public final boolean testMode = FeatureFlags.isTestMode();

    public InterstitialAdWrapper(@NotNull String adId, boolean bool) {
        super(adId, bool);
        Checks.paramNotNull(adId, "adId");
    }

    @Override
    public final void release() {
        LinkedHashMap loadedAds = InterstitialAdWrapper.loadedAds;
        MaxInterstitialAd adInstance = (MaxInterstitialAd) loadedAds.get(this.adId);
        if (adInstance != null) {
            adInstance.destroy();
        }
        loadedAds.remove(this.adId);
    }

    @Override
    public final boolean isLoaded() {
        MaxInterstitialAd it = (MaxInterstitialAd) loadedAds.get(this.adId);
        return it != null ? it.isReady() : false;
    }

    @Override
    public final boolean isTestMode() {
        return this.testMode;
    }

    @Override
    public final void load(@NotNull Context context, @Nullable AdsManager.AdCallback callback) {
        Checks.paramNotNull(context, "context");
        // An ad that is already ready is reused. Its revenue is restored from the map, defaulting
        // to 0.0 when none was recorded.
        if (this.isLoaded()) {
            Object revenue = revenueByAdId.get(this.adId);
            this.setRevenue((revenue != null) ? (Double) revenue : 0.0d);
            if (callback != null) {
                callback.onLoaded(loadedAds.get(this.adId));
                return;
            }
            return;
        }
        boolean isBlank = StringUtils.isBlank(this.adId);
        if (isBlank) {
            if (callback != null) {
                callback.onFailed("ad id is blank");
            }
            return;
        }
        // A still-loading instance is destroyed; a shown one keeps its listener until hidden.
        MaxInterstitialAd previous = (MaxInterstitialAd) loadedAds.get(this.adId);
        if (previous != null && previous.getActivity() == null) {
            previous.destroy();
        }
        MaxInterstitialAd ad = new MaxInterstitialAd(this.adId, context.getApplicationContext());
        ad.setListener(new InterstitialLoadListener(callback, this, context.getApplicationContext(), ad));
        ad.setRevenueListener(RevenueTracker.getRevenueListener());
        // Registered before loading so that reload and show find this instance. The old revenue is
        // dropped because it belonged to the previous ad.
        loadedAds.put(this.adId, ad);
        revenueByAdId.remove(this.adId);
        DTBAdRequest loader = new DTBAdRequest();
        String adSize = "";
        // The size string is empty, so the load goes straight to reload. A non-empty size would
        // first request an Amazon bid, and that bid's callback would then call reload.
        boolean isEmpty = adSize.length() == 0 ? true : false;
        if (isEmpty) {
            this.reload(context);
        } else {
            loader.setSizes(new DTBAdSize.DTBInterstitialAdSize(adSize));
            loader.loadAd(new AmazonBidCallback(ad, this, context));
        }
    }

    @Override
    public final void reload(@NotNull Context context) {
        Checks.paramNotNull(context, "context");
        this.markLoading();
        MaxInterstitialAd it = (MaxInterstitialAd) loadedAds.get(this.adId);
        // With no registered instance nothing is loaded, although the wrapper has still been
        // marked loading.
        if (it != null) {
            it.loadAd();
        }
    }

    @Override
    public final void show(@NotNull Activity activity, @Nullable AdsManager.AdCallback callback) {
        Checks.paramNotNull(activity, "activity");
        MaxInterstitialAd ad = (MaxInterstitialAd) loadedAds.get(this.adId);
        if (ad != null) {
            // Replacing the listener means load-time callbacks stop firing for this instance. If
            // no ad is registered, show does nothing and the callback hears nothing.
            ad.setListener(new InterstitialShowListener(callback, activity, this));
            ad.showAd(activity);
            this.markShown();
        }
    }
}
