// Stand-in for Unity Ads / LevelPlay (com.unity3d.ads:unity-ads, com.unity3d.ads-mediation:mediation-sdk) internals, named as R8 left them: only the members this app calls; an SDK-internal step, a no-op offline.
package com.unity3d.services.ads.gmascar.managers;

import com.unity3d.services.ads.gmascar.models.BiddingSignals;

public class BiddingBaseManager {
    /** SDK-internal steps that R8 merged into the app's lambdas; offline there is nothing to do. */
    public static void c(final BiddingBaseManager manager, final BiddingSignals signals) {
    }
}
