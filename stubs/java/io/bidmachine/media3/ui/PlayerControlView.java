// Stand-in for BidMachine's bundled media3 (io.bidmachine:ads) internals, named as R8 left them: only the members this app calls; an SDK-internal step, a no-op offline.
package io.bidmachine.media3.ui;

public class PlayerControlView {
    /** SDK-internal steps that R8 merged into the app's lambdas; offline there is nothing to do. */
    public static void c(final PlayerControlView view) {
    }
}
