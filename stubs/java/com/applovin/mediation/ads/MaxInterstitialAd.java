// Stand-in for AppLovin MAX (com.applovin:applovin-sdk): only the members this app calls; a load succeeds at once, show reports shown then hidden, no UI.
package com.applovin.mediation.ads;

import android.content.Context;

import com.applovin.mediation.MaxAdListener;

import java.util.HashMap;
import java.util.Map;

public class MaxInterstitialAd extends MaxFullscreenAd {
    private final Map<String, Object> localExtraParameters = new HashMap<>();

    /** The ad unit would pick the creative on AppLovin's servers, which the stand-in never calls. */
    public MaxInterstitialAd(final String adUnitId, final Context context) {
    }

    public void setListener(final MaxAdListener listener) {
        this.listener = listener;
    }

    /** Kept for the mediation adapters, such as an Amazon bid under "amazon_ad_response". */
    public void setLocalExtraParameter(final String key, final Object value) {
        localExtraParameters.put(key, value);
    }
}
