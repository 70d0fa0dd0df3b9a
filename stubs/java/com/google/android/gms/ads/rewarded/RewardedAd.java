// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads): only the members this app calls; a load succeeds at once, show reports shown, the reward, then dismissed, no UI.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd {
    private static final RewardItem REWARD = new RewardItem() {
        @Override
        public int getAmount() {
            return 1;
        }

        @Override
        public String getType() {
            return "";
        }
    };

    private FullScreenContentCallback callback;
    private boolean shown;

    RewardedAd() {
    }

    public static void load(final Context context, final String adUnitId, final AdRequest request, final RewardedAdLoadCallback loadCallback) {
        loadCallback.onAdLoaded(new RewardedAd());
    }

    public void setFullScreenContentCallback(final FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /** An ad shows once; a second show fails as the SDK's does. */
    public void show(final Activity activity, final OnUserEarnedRewardListener rewardListener) {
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
        if (rewardListener != null) {
            rewardListener.onUserEarnedReward(REWARD);
        }
        if (events != null) {
            events.onAdDismissedFullScreenContent();
        }
    }
}
