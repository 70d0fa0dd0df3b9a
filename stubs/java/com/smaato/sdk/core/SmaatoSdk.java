// Stand-in for Smaato (com.smaato.android.sdk:smaato-sdk): only the members this app calls; no ads are requested offline.
package com.smaato.sdk.core;

import android.app.Application;

public final class SmaatoSdk {
    private SmaatoSdk() {
    }

    /** Smaato is reached only through mediation, whose stand-in loads no Smaato ads, so nothing is set up. */
    public static void init(final Application application, final String publisherId) {
    }
}
