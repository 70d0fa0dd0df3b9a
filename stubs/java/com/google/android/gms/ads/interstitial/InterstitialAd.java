// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads): only the members this app calls; a load succeeds at once, show reports shown then dismissed, no UI.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;

public class InterstitialAd extends FullScreenAd {
    InterstitialAd() {
    }

    public static void load(final Context context, final String adUnitId, final AdRequest request, final InterstitialAdLoadCallback loadCallback) {
        loadCallback.onAdLoaded(new InterstitialAd());
    }

    public void show(final Activity activity) {
        present(null);
    }
}
