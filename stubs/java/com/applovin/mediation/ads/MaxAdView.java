// Stand-in for AppLovin MAX (com.applovin:applovin-sdk): only the members this app calls; a banner view that stays empty: no creative offline.
package com.applovin.mediation.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class MaxAdView extends FrameLayout {
    public MaxAdView(final String adUnitId, final Context context) {
        super(context);
    }

    /** There is no banner creative to fetch offline, so the view stays empty. */
    public void loadAd() {
    }

    public void destroy() {
        removeAllViews();
    }
}
