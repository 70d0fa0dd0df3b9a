// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads): what InterstitialAd and RewardedAd share; show reports shown then dismissed, no UI.
package com.google.android.gms.ads;

public abstract class FullScreenAd {
    private FullScreenContentCallback callback;
    private boolean shown;

    protected FullScreenAd() {
    }

    public void setFullScreenContentCallback(final FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /** An ad shows once; a second show fails as the SDK's does. whileShown (a reward) runs before the dismiss. */
    protected final void present(final Runnable whileShown) {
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
        }
        if (whileShown != null) {
            whileShown.run();
        }
        if (events != null) {
            events.onAdDismissedFullScreenContent();
        }
    }
}
