// Stand-in for AppLovin MAX (com.applovin:applovin-sdk): only the members this app calls; a native ad view.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.widget.FrameLayout;

public class MaxNativeAdView extends FrameLayout {
    public MaxNativeAdView(final Context context) {
        super(context);
    }
}
