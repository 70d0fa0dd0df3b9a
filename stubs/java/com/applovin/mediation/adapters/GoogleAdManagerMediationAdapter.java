// Stand-in for the AppLovin Google mediation adapters (com.applovin.mediation:google-adapter): only the members this app calls; no Google ads are mediated.
package com.applovin.mediation.adapters;

import com.google.android.gms.ads.rewarded.RewardItem;

public class GoogleAdManagerMediationAdapter {
    /** Forwards an Ad Manager reward to MAX; with no Google ads there is none to forward. */
    public static void b(final GoogleAdManagerMediationAdapter adapter, final String adUnitId, final RewardItem reward) {
    }
}
