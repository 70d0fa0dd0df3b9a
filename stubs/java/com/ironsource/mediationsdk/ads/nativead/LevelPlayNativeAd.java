// Stand-in for ironSource / Unity LevelPlay (com.unity3d.ads-mediation:mediation-sdk): only the members this app calls; a native ad that never loads offline.
package com.ironsource.mediationsdk.ads.nativead;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;

public class LevelPlayNativeAd {
    /** SDK-internal steps that R8 merged into the app's lambdas; offline there is nothing to do. */
    public static void e(final LevelPlayNativeAd ad, final AdInfo info) {
    }
}
