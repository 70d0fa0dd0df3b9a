// Stand-in for AppLovin MAX (com.applovin:applovin-sdk): what MaxInterstitialAd and MaxRewardedAd share; a load succeeds at once, show reports shown then hidden, no UI.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;

public abstract class MaxFullscreenAd {
    MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private MaxAd loadedAd;
    private Activity activity;

    MaxFullscreenAd() {
    }

    public void setRevenueListener(final MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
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
            beforeHidden(shownListener, ad);
            shownListener.onAdHidden(ad);
        }
    }

    /** What the listener hears between shown and hidden: nothing, but a rewarded ad's reward. */
    void beforeHidden(final MaxAdListener shownListener, final MaxAd ad) {
    }

    public void destroy() {
        loadedAd = null;
        listener = null;
        revenueListener = null;
    }
}
