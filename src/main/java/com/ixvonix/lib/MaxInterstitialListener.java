/*
 * Passes interstitial ad events from the MAX SDK to a shared InterstitialAdController and to
 * analytics. Clicks, displays and load results log events whose name is built from "Inter", the
 * placement name and a suffix. A failed display always reloads, a hidden ad reloads only when
 * reloadOnHidden is set, and a failed load schedules a retry whose delay grows with the
 * controller's retryAttempt counter until a successful load resets it.
 */
package com.ixvonix.lib;

import android.os.Handler;

import androidx.core.os.BundleKt;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.norsalix.art.ad.AdManager;

import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

public final class MaxInterstitialListener implements MaxAdListener {

    public final InterstitialAdController adController;

    public MaxInterstitialListener(InterstitialAdController adController) {
        this.adController = adController;
    }

    @Override
    public void onAdClicked(@NotNull MaxAd ad) {
        NullChecks.checkNotNullParameter(ad, "ad");
        // Nothing is logged when the controller's ad unit has no placement name; the show and
        // request events follow the same rule.
        String key = AdManager.getPlacementName(adController.adUnitId);
        if (key != null) {
            Analytics.instance.logEvent(BundleFactory.of("adType", "max"), StringUtils.concat3("Inter", key, "_Click"));
        }
    }

    @Override
    public void onAdDisplayFailed(@NotNull MaxAd ad, @NotNull MaxError error) {
        NullChecks.checkNotNullParameter(ad, "ad");
        NullChecks.checkNotNullParameter(error, "error");
        // A failed display reloads at once, with no delay and no change to retryAttempt.
        adController.loadAd();
    }

    @Override
    public void onAdDisplayed(@NotNull MaxAd ad) {
        NullChecks.checkNotNullParameter(ad, "ad");
        String key = AdManager.getPlacementName(adController.adUnitId);
        if (key != null) {
            Analytics.instance.logEvent(BundleFactory.of("adType", "max"), StringUtils.concat3("Inter", key, "_Show"));
        }
    }

    @Override
    public void onAdHidden(@NotNull MaxAd ad) {
        NullChecks.checkNotNullParameter(ad, "ad");
        // Whether the ad reloads after it closes depends only on the controller's reloadOnHidden
        // flag.
        if (adController.reloadOnHidden) {
            adController.loadAd();
        }
    }

    @Override
    public void onAdLoadFailed(@NotNull String adUnitId, @NotNull MaxError error) {
        NullChecks.checkNotNullParameter(adUnitId, "adUnitId");
        NullChecks.checkNotNullParameter(error, "error");
        // retryAttempt rises before the delay is worked out: the first failure waits 2^1 = 2 s
        // (2000 ms), the second waits 4 s, and from the sixth failure on the exponent is capped at
        // 6, giving 64 s.
        adController.retryAttempt += 1.0;
        // retry after an exponentially increasing delay
        long retryDelay = TimeUnit.SECONDS.toMillis((long) Math.pow(2.0, Math.min(6.0, adController.retryAttempt)));
        // The no-argument Handler posts to the looper of the thread this callback runs on.
        Handler handler = new Handler();
        handler.postDelayed(new DelayedAdRetry(adController, 23), retryDelay);
        String key = AdManager.getPlacementName(adController.adUnitId);
        if (key != null) {
            Analytics.instance.logEvent(
                    BundleKt.bundleOf(new kotlin.Pair<>("result", "fail"),
                            new kotlin.Pair<>("adType", "max")),
                    StringUtils.concat3("Inter", key, "_Request"));
        }
        if (DebugFlags.loggingEnabled) {
            Logger2.log(StringBuilders.create("in ").append(adController.describe()).toString());
        }
    }

    @Override
    public void onAdLoaded(@NotNull MaxAd maxAd) {
        NullChecks.checkNotNullParameter(maxAd, "maxAd");
        // Resetting the counter means the first failure after a success waits 2 s again.
        adController.retryAttempt = 0.0;
        String key = AdManager.getPlacementName(adController.adUnitId);
        if (key != null) {
            Analytics.instance.logEvent(
                    BundleKt.bundleOf(new kotlin.Pair<>("result", "success"),
                            new kotlin.Pair<>("adType", "max")),
                    StringUtils.concat3("Inter", key, "_Request"));
        }
    }
}
