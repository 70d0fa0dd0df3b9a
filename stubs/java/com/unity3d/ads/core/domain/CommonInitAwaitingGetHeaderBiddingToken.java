// Stand-in for Unity Ads / LevelPlay (com.unity3d.ads:unity-ads, com.unity3d.ads-mediation:mediation-sdk) internals, named as R8 left them: only the members this app calls; an SDK-internal step, a no-op offline.
package com.unity3d.ads.core.domain;

public class CommonInitAwaitingGetHeaderBiddingToken {
    /** SDK-internal steps that R8 merged into the app's lambdas; offline there is nothing to do. */
    public static void b(final CommonInitAwaitingGetHeaderBiddingToken task, final String token) {
    }
}
