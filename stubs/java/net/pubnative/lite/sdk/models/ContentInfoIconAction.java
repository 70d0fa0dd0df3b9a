// Stand-in for HyBid / PubNative (net.pubnative:hybid.sdk): only the members this app calls; what the info icon does on click.
package net.pubnative.lite.sdk.models;

public enum ContentInfoIconAction {
    EXPAND,
    OPEN
}
