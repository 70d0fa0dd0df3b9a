// Stand-in for HyBid / PubNative (net.pubnative:hybid.sdk) internals, named as R8 left them: only the members this app calls; an SDK-internal step, a no-op offline.
package net.pubnative.lite.sdk.vpaid.helpers;

public class FileLoader {
    /** SDK-internal steps that R8 merged into the app's lambdas; offline there is nothing to do. */
    public static void c(final FileLoader loader) {
    }
}
