package com.ixvonix.lib;

import android.app.Activity;

import com.applovin.mediation.ads.MaxInterstitialAd;

/**
 * A self-reloading MAX interstitial: MaxInterstitialListener reloads it after a display failure
 * or (with reloadOnHidden) after it is hidden, and retries failed loads after 2^n seconds.
 */
public final class InterstitialAdController {
    public final String adUnitId;
    public final boolean reloadOnHidden;
    /** Consecutive failed loads; reset to 0 by a successful load. */
    public double retryAttempt;
    public final MaxInterstitialAd interstitialAd;

    public InterstitialAdController(Activity activity, String adUnitId, boolean reloadOnHidden) {
        this.adUnitId = adUnitId;
        this.reloadOnHidden = reloadOnHidden;
        this.interstitialAd = new MaxInterstitialAd(adUnitId, activity);
        this.interstitialAd.setListener(new MaxInterstitialListener(this));
    }

    public void loadAd() {
        interstitialAd.loadAd();
    }

    public boolean isReady() {
        return interstitialAd.isReady();
    }

    public void show(Activity activity) {
        interstitialAd.showAd(activity);
    }

    public String describe() {
        return "InterstitialAdController(" + adUnitId + ", retryAttempt=" + (int) retryAttempt + ")";
    }
}
