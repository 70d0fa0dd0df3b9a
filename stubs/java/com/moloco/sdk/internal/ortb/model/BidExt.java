// Stand-in for Moloco (com.moloco.sdk:moloco-sdk) internals, named as R8 left them: only the members this app calls; an OpenRTB bid extension (unnamed in the code).
package com.moloco.sdk.internal.ortb.model;

public final class BidExt {
    private final String sdkEventsUrl;

    public BidExt(final String sdkEventsUrl) {
        this.sdkEventsUrl = sdkEventsUrl;
    }

    /** The URL the SDK reports load events to, or null. */
    public String e() {
        return sdkEventsUrl;
    }
}
