// Stand-in for Vungle / Liftoff Monetize (com.vungle:vungle-ads) internals, named as R8 left them: only the members this app calls; an SDK-internal step, a no-op offline.
package com.vungle.ads.internal;

public class VungleInitializer {
    /** SDK-internal steps that R8 merged into the app's lambdas; offline there is nothing to do. */
    public static void b(final VungleInitializer initializer) {
    }
}
