// Stand-in for Chartboost (com.chartboost:chartboost-sdk) internals, named as R8 left them: only the members this app calls; the SDK logger, which logs.
package com.chartboost.sdk.impl;

import android.util.Log;

public final class w7 {
    private w7() {
    }

    public static void b(final String tag, final String message) {
        Log.e(tag, message);
    }
}
