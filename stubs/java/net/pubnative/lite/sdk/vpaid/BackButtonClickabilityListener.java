// Stand-in for HyBid / PubNative (net.pubnative:hybid.sdk): only the members this app calls; the back-button callback.
package net.pubnative.lite.sdk.vpaid;

public interface BackButtonClickabilityListener {
    void onBackButtonClickable();
}
