// Stand-in for AppLovin MAX (com.applovin:applovin-sdk): only the members this app calls; an ad the stand-in loaded.
package com.applovin.mediation;

public interface MaxAd {
    /** Revenue of the impression in USD; the stand-in earns nothing. */
    double getRevenue();
}
