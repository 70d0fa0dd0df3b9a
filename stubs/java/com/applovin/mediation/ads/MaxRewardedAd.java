// Stand-in for AppLovin MAX (com.applovin:applovin-sdk): only the members this app calls; a load succeeds at once, show reports shown, the reward, then hidden, no UI.
package com.applovin.mediation.ads;

import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import java.util.HashMap;
import java.util.Map;

public class MaxRewardedAd extends MaxFullscreenAd {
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

    @Override
    void beforeHidden(final MaxAdListener shownListener, final MaxAd ad) {
        ((MaxRewardedAdListener) shownListener).onUserRewarded(ad, REWARD);
    }

    @Override
    public void destroy() {
        super.destroy();
        synchronized (MaxRewardedAd.class) {
            INSTANCES.remove(adUnitId);
        }
    }
}
