// Stand-in for ironSource / Unity LevelPlay (com.unity3d.ads-mediation:mediation-sdk) internals, named as R8 left them: only the members this app calls; an SDK-internal step, a no-op offline.
package com.ironsource;

import android.view.View;

public class uh {
    /** SDK-internal steps that R8 merged into the app's lambdas; offline there is nothing to do. */
    public static void b(final uh screen, final uh.b item, final View view) {
    }

    public static class b {
    }
}
