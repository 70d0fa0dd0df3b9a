// Stand-in for Vungle / Liftoff Monetize (com.vungle:vungle-ads) internals, named as R8 left them: only the members this app calls; an SDK-internal step, a no-op offline.
package com.vungle.ads;

public class BaseFullscreenAd$play$2 {
    /** SDK-internal steps that R8 merged into the app's lambdas; offline there is nothing to do. */
    public static void d(final BaseFullscreenAd ad) {
    }
}
