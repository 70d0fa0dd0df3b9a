// Stand-in for Moloco (com.moloco.sdk:moloco-sdk) internals, named as R8 left them: only the members this app calls; an OpenRTB bid.
package com.moloco.sdk.internal.ortb.model;

public final class b {
    private final BidExt ext;

    public b(final BidExt ext) {
        this.ext = ext;
    }

    /** The bid extension, or null. */
    public BidExt e() {
        return ext;
    }
}
