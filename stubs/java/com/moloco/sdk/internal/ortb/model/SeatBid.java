// Stand-in for Moloco (com.moloco.sdk:moloco-sdk) internals, named as R8 left them: only the members this app calls; an OpenRTB seat bid (unnamed in the code).
package com.moloco.sdk.internal.ortb.model;

import java.util.List;

public final class SeatBid {
    private final List<b> bids;

    public SeatBid(final List<b> bids) {
        this.bids = bids;
    }

    /** The bids, or null when the seat has none. */
    public List<b> b() {
        return bids;
    }
}
