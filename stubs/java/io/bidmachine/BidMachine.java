// Stand-in for BidMachine (io.bidmachine:ads) internals, named as R8 left them: only the members this app calls; the SDK entry, never initialised offline.
package io.bidmachine;

import java.util.List;

public class BidMachine {
    /** Lazy network setup; offline there are no networks, so it has no value. */
    public static Object d(final String sellerId, final List<?> networks) {
        return null;
    }
}
