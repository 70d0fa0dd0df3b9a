// Stand-in for AppLovin MAX (com.applovin:applovin-sdk): only the members this app calls; a load succeeds at once, show reports shown, the reward, then hidden, no UI.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import java.util.HashMap;
import java.util.Map;

public class MaxRewardedAd {
    /** One instance per ad unit, as the SDK hands out. */
    private static final Map<String, MaxRewardedAd> INSTANCES = new HashMap<>();

    private static final MaxReward REWARD = new MaxReward() {
        @Override
        public int getAmount() {
            return 1;
        }

        @Override
        public String getLabel() {
            return "";
        }
    };

    private final String adUnitId;
    private MaxRewardedAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private MaxAd loadedAd;
    private Activity activity;

    private MaxRewardedAd(final String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static synchronized MaxRewardedAd getInstance(final String adUnitId, final Context context) {
        MaxRewardedAd ad = INSTANCES.get(adUnitId);
        if (ad == null) {
            ad = new MaxRewardedAd(adUnitId);
            INSTANCES.put(adUnitId, ad);
        }
        return ad;
    }

    public void setListener(final MaxRewardedAdListener listener) {
        this.listener = listener;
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
        final MaxRewardedAdListener shownListener = listener;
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
            shownListener.onUserRewarded(ad, REWARD);
            shownListener.onAdHidden(ad);
        }
    }

    public void destroy() {
        loadedAd = null;
        listener = null;
        revenueListener = null;
        synchronized (MaxRewardedAd.class) {
            INSTANCES.remove(adUnitId);
        }
    }
}
