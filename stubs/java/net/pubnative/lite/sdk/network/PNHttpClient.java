// Stand-in for HyBid / PubNative (net.pubnative:hybid.sdk) internals, named as R8 left them: only the members this app calls; an SDK-internal step, a no-op offline.
package net.pubnative.lite.sdk.network;

public class PNHttpClient {
    /** Sends a queued request; nothing is sent offline. */
    public static void a(final PendingRequest request) {
    }
}
