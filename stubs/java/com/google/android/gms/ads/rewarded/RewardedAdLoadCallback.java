// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads): only the members this app calls; the rewarded load result.
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.LoadAdError;

public abstract class RewardedAdLoadCallback {
    public void onAdLoaded(final RewardedAd ad) {
    }

    public void onAdFailedToLoad(final LoadAdError error) {
    }
}
