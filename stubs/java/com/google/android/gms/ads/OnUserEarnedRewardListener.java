// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads): only the members this app calls; the reward callback.
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem reward);
}
