// Stand-in for MobileFuse (com.mobilefuse.sdk:mobilefuse-sdk-core) internals, named as R8 left them: only the members this app calls; an SDK-internal step, a no-op offline.
package com.mobilefuse.sdk;

public class MobileFuseOmniAd {
    /** SDK-internal steps that R8 merged into the app's lambdas; offline there is nothing to do. */
    public static void g(final MobileFuseOmniAd ad, final AdState state) {
    }

    public static void h(final MobileFuseOmniAd ad, final Position position) {
    }

    public enum AdState {
    }

    public enum Position {
    }
}
