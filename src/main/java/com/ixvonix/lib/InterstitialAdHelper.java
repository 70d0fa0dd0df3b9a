/*
 * Wraps one AppLovin MAX interstitial. load builds the ad for the placement id looked up from
 * adUnitKey, show displays it, and the inner Relay forwards MAX events to the listener passed to
 * the latest load or show. canShow checks the ad switch and the frequency rule, and show does not
 * call it. onPause and onResume only flip the flag that show refuses under, and onDestroy frees
 * the ad and drops the listener.
 */
package com.ixvonix.lib;

import android.app.Activity;
import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * One AppLovin MAX interstitial placement with a frequency gate (AdFrequencyController) keyed by
 * frequencyKey. Load and show report to the given listener.
 */
public final class InterstitialAdHelper {
    @NotNull
    public final String adUnitKey;
    @NotNull
    public final String frequencyKey;
    @Nullable
    private MaxInterstitialAd ad;
    @Nullable
    private AdCallbacks.Listener listener;
    /**
     * True between onPause and onResume; while set, show reports failure instead of showing.
     */
    private boolean paused;

    public InterstitialAdHelper(@NotNull String adUnitKey, @NotNull String frequencyKey) {
        this.adUnitKey = adUnitKey;
        this.frequencyKey = frequencyKey;
    }

    /** True when ads are on and the frequency rule allows one now; count records the attempt. */
    public boolean canShow(boolean count) {
        Context context = AppContext.get();
        // A null context gives false; because && short-circuits, needToShowAd runs only when ads
        // are enabled, so count records nothing otherwise.
        return AdConfig.isAdEnabled && context != null && AdFrequencyController.needToShowAd(context, frequencyKey, count);
    }

    public void load(@NotNull Activity activity, @Nullable AdCallbacks.Listener callback) {
        // The listener is replaced here, so a later load or show redirects events still pending
        // from an earlier call.
        listener = callback;
        // An ad that is already ready is reported at once, with no new request.
        if (ad != null && ad.isReady()) {
            if (callback != null) {
                callback.onAdLoaded(ad);
            }
            return;
        }
        String id = com.norsalix.art.ad.AdManager.getPlacementId(adUnitKey);
        if (id.isEmpty()) {
            if (callback != null) {
                callback.onAdFailed("ad id is blank");
            }
            return;
        }
        // The previous ad, ready or not, is destroyed before it is replaced.
        if (ad != null) {
            ad.destroy();
        }
        ad = new MaxInterstitialAd(id, activity);
        ad.setListener(new Relay());
        ad.loadAd();
    }

    public void show(@NotNull Activity activity, @Nullable AdCallbacks.Listener callback) {
        listener = callback;
        // Paused counts as not ready and gives the callback the same "ad not ready" message.
        if (ad == null || !ad.isReady() || paused) {
            if (callback != null) {
                callback.onAdFailed("ad not ready");
            }
            return;
        }
        ad.showAd(activity);
    }

    public void onPause() {
        paused = true;
    }

    public void onResume(@NotNull Activity activity) {
        paused = false;
    }

    public void onDestroy() {
        if (ad != null) {
            ad.destroy();
        }
        ad = null;
        listener = null;
    }

    private final class Relay implements MaxAdListener {
        public void onAdLoaded(@NotNull MaxAd maxAd) {
            if (listener != null) {
                listener.onAdLoaded(maxAd);
            }
        }

        public void onAdLoadFailed(@NotNull String adUnitId, @NotNull MaxError error) {
            if (listener != null) {
                listener.onAdFailed(error.getMessage());
            }
        }

        public void onAdDisplayed(@NotNull MaxAd maxAd) {
            if (listener != null) {
                listener.onAdShown();
            }
        }

        public void onAdDisplayFailed(@NotNull MaxAd maxAd, @NotNull MaxError error) {
            if (listener != null) {
                listener.onAdFailed(error.getMessage());
            }
        }

        public void onAdHidden(@NotNull MaxAd maxAd) {
            if (listener != null) {
                listener.onAdClosed();
            }
        }

        public void onAdClicked(@NotNull MaxAd maxAd) {
            // A click does not change what happens after the ad.
        }
    }
}
