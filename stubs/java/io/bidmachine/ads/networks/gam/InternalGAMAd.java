// Stand-in for BidMachine (io.bidmachine:ads) internals, named as R8 left them: only the members this app calls; an SDK-internal step, a no-op offline.
package io.bidmachine.ads.networks.gam;

public class InternalGAMAd {
    /** SDK-internal steps that R8 merged into the app's lambdas; offline there is nothing to do. */
    public static void c(final InternalGAMAd ad) {
    }
}
