// Stand-in for AppLovin MAX (com.applovin:applovin-sdk): only the members this app calls; the reward of a rewarded ad.
package com.applovin.mediation;

public interface MaxReward {
    int getAmount();

    String getLabel();
}
