// Stand-in for Smaato (com.smaato.android.sdk:smaato-sdk) internals, named as R8 left them: only the members this app calls; unified-bidding helpers.
package com.smaato.sdk.core.ub;

public final class UbCommonInterface {
    private UbCommonInterface() {
    }

    /** Whether the markup is usable; the stand-in holds no markup, so any given is not. */
    public static boolean c(final AdMarkup markup) {
        return false;
    }
}
