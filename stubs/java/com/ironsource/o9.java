// Stand-in for ironSource / Unity LevelPlay (com.unity3d.ads-mediation:mediation-sdk) internals, named as R8 left them: only the members this app calls; the SDK error reporter, which logs.
package com.ironsource;

import android.util.Log;

public class o9 {
    private static final o9 INSTANCE = new o9();

    public static o9 d() {
        return INSTANCE;
    }

    /** With no SDK server to report to, the error is logged. */
    public void a(final Throwable error) {
        Log.w("IronSource", "reported error", error);
    }
}
