// Stand-in for Amazon Publisher Services (com.amazon.android:aps-sdk): only the members this app calls; which mediation network asks for bids.
package com.amazon.device.ads;

public class DTBAdNetworkInfo {
    /** Bids are answered locally whatever network asks, so the network is not kept. */
    public DTBAdNetworkInfo(final DTBAdNetwork network) {
    }
}
