// Stand-in for AppLovin MAX (com.applovin:applovin-sdk): only the members this app calls; revenue of each shown ad.
package com.applovin.mediation;

public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}
