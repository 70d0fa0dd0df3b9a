// Stand-in for AppLovin MAX (com.applovin:applovin-sdk) internals, named as R8 left them: only the members this app calls; the mediation debugger test-mode screen.
package com.applovin.impl.mediation.debugger.ui.testmode;

import android.view.View;

public class a {
    /** Button handlers of the debugger screen, which the stand-in does not show. */
    public static void c(final a screen, final View view) {
    }

    public static void d(final a screen, final View view) {
    }
}
