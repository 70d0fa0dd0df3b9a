// Stand-in for SafeDK (com.safedk, no artifact exists): only the members this app calls; its hooks are no-ops.
package com.safedk.android.internal;

import android.content.Context;

public final class DexBridge {
    private DexBridge() {
    }

    /** SafeDK's start-up hook; nothing to set up without the SDK. */
    public static void appClassOnCreateBefore(final Context context) {
    }
}
