// Stand-in for AppLovin MAX (com.applovin:applovin-sdk): only the members this app calls; adds the reward callback.
package com.applovin.mediation;

public interface MaxRewardedAdListener extends MaxAdListener {
    void onUserRewarded(MaxAd ad, MaxReward reward);
}
