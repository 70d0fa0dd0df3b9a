// Stand-in for ironSource / Unity LevelPlay (com.unity3d.ads-mediation:mediation-sdk) internals, named as R8 left them: only the members this app calls; an SDK-internal step, a no-op offline.
package com.ironsource;

import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;

public class gl {
    /** SDK-internal steps that R8 merged into the app's lambdas; offline there is nothing to do. */
    public static void l(final gl ad, final LevelPlayAdInfo info) {
    }

    public static void j(final gl ad, final LevelPlayAdError error) {
    }

    public static void k(final gl ad, final LevelPlayAdError error) {
    }

    public static void A(final gl ad, final LevelPlayAdInfo info) {
    }
}
