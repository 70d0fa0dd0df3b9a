// Stand-in for HyBid / PubNative (net.pubnative:hybid.sdk): only the members this app calls; a queued request.
package net.pubnative.lite.sdk.network;

public class PendingRequest {
}
