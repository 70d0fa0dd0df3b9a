// Stand-in for BidMachine (io.bidmachine:ads) internals, named as R8 left them: only the members this app calls; an ad, never loaded offline.
package io.bidmachine;

public class BidMachineAd {
    /** Lazy ad parts; offline there is no ad, so it has no value. */
    public static Object a(final BidMachineAd ad, final String key) {
        return null;
    }
}
