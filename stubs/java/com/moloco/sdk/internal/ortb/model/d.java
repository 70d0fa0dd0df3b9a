// Stand-in for Moloco (com.moloco.sdk:moloco-sdk) internals, named as R8 left them: only the members this app calls; an OpenRTB bid response.
package com.moloco.sdk.internal.ortb.model;

import java.util.List;

public final class d {
    private final List<SeatBid> seatBids;

    public d(final List<SeatBid> seatBids) {
        this.seatBids = seatBids;
    }

    /** The seat bids, or null when the response has none. */
    public List<SeatBid> b() {
        return seatBids;
    }
}
