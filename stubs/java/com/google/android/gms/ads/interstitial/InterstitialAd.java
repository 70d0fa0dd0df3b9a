// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads): only the members this app calls; a load succeeds at once, show reports shown then dismissed, no UI.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

public class InterstitialAd {
    private FullScreenContentCallback callback;
    private boolean shown;

    InterstitialAd() {
    }

    public static void load(final Context context, final String adUnitId, final AdRequest request, final InterstitialAdLoadCallback loadCallback) {
        loadCallback.onAdLoaded(new InterstitialAd());
    }

    public void setFullScreenContentCallback(final FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /** An ad shows once; a second show fails as the SDK's does. */
    public void show(final Activity activity) {
        final FullScreenContentCallback events = callback;
        if (shown) {
            if (events != null) {
                events.onAdFailedToShowFullScreenContent(new AdError(1, "The ad has already been shown.", "com.google.android.gms.ads"));
            }
            return;
        }
        shown = true;
        if (events != null) {
            events.onAdShowedFullScreenContent();
            events.onAdDismissedFullScreenContent();
        }
    }
}
