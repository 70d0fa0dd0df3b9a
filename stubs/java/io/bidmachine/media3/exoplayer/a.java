// Stand-in for BidMachine's bundled media3 (io.bidmachine:ads) internals, named as R8 left them: only the members this app calls; an SDK-internal step, a no-op offline.
package io.bidmachine.media3.exoplayer;

import io.bidmachine.media3.common.MediaItem;
import io.bidmachine.media3.common.Player;

public class a {
    /** Player events of the bundled player; it plays nothing offline. */
    public static void w(final Object queue, final int reason, final Player.Listener listener) {
    }

    public static void m(final MediaItem item, final int reason, final Player.Listener listener) {
    }
}
