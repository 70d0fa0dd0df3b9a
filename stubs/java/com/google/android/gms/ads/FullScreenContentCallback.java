// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads): only the members this app calls; full-screen ad events; each defaults to nothing.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(final AdError error) {
    }

    public void onAdClicked() {
    }

    public void onAdDismissedFullScreenContent() {
    }
}
