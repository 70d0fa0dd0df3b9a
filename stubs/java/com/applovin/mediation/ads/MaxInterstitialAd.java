// Stand-in for AppLovin MAX (com.applovin:applovin-sdk): only the members this app calls; a load succeeds at once, show reports shown then hidden, no UI.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;

import java.util.HashMap;
import java.util.Map;

public class MaxInterstitialAd {
    private final Map<String, Object> localExtraParameters = new HashMap<>();
    private MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private MaxAd loadedAd;
    private Activity activity;

    /** The ad unit would pick the creative on AppLovin's servers, which the stand-in never calls. */
    public MaxInterstitialAd(final String adUnitId, final Context context) {
    }

    public void setListener(final MaxAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(final MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    /** Kept for the mediation adapters, such as an Amazon bid under "amazon_ad_response". */
    public void setLocalExtraParameter(final String key, final Object value) {
        localExtraParameters.put(key, value);
    }

    public void loadAd() {
        loadedAd = new LoadedMaxAd();
        if (listener != null) {
            listener.onAdLoaded(loadedAd);
        }
    }

    public boolean isReady() {
        return loadedAd != null;
    }

    /** The activity of the last show, which the listeners read back. */
    public Activity getActivity() {
        return activity;
    }

    public void showAd(final Activity activity) {
        this.activity = activity;
        // Captured first: a callback may set another listener or destroy this ad.
        final MaxAdListener shownListener = listener;
        final MaxAd ad = loadedAd;
        if (ad == null) {
            if (shownListener != null) {
                shownListener.onAdDisplayFailed(new LoadedMaxAd(), LoadedMaxAd.NOT_READY);
            }
            return;
        }
        // An ad is shown once; the next show needs a new load.
        loadedAd = null;
        if (shownListener != null) {
            shownListener.onAdDisplayed(ad);
        }
        if (revenueListener != null) {
            revenueListener.onAdRevenuePaid(ad);
        }
        if (shownListener != null) {
            shownListener.onAdHidden(ad);
        }
    }

    public void destroy() {
        loadedAd = null;
        listener = null;
        revenueListener = null;
    }
}
