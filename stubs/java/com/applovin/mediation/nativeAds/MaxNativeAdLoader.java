// Stand-in for AppLovin MAX (com.applovin:applovin-sdk): only the members this app calls; a load succeeds at once with no view to show.
package com.applovin.mediation.nativeAds;

import android.content.Context;

public class MaxNativeAdLoader {
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader(final String adUnitId, final Context context) {
    }

    public void setNativeAdListener(final MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (listener != null) {
            listener.onNativeAdLoaded(null, () -> 0.0);
        }
    }

    public void destroy() {
        listener = null;
    }
}
