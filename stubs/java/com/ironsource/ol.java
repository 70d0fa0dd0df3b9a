// Stand-in for ironSource / Unity LevelPlay (com.unity3d.ads-mediation:mediation-sdk) internals, named as R8 left them: only the members this app calls; an SDK-internal step, a no-op offline.
package com.ironsource;

import com.unity3d.mediation.LevelPlayAdInfo;

public class ol {
    /** SDK-internal steps that R8 merged into the app's lambdas; offline there is nothing to do. */
    public static void h(final ol ad, final String placement) {
    }

    public static void j(final ol ad, final ql state) {
    }

    public static void k(final ol ad, final LevelPlayAdInfo info) {
    }
}
