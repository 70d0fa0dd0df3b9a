// Stand-in for BidMachine's bundled media3 (io.bidmachine:ads): only the members this app calls; the player and its listener.
package io.bidmachine.media3.common;

public interface Player {
    interface Listener {
    }
}
