// Stand-in for Chartboost (com.chartboost:chartboost-sdk) internals, named as R8 left them: only the members this app calls; an SDK-internal step, a no-op offline.
package com.chartboost.sdk.impl;

public class h0 {
    /** SDK-internal steps that R8 merged into the app's lambdas; offline there is nothing to do. */
    public static void a(final h0 cache, final e2 entry) {
    }
}
