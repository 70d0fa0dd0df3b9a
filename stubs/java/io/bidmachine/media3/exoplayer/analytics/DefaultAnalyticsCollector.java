// Stand-in for BidMachine's bundled media3 (io.bidmachine:ads) internals, named as R8 left them: only the members this app calls; an SDK-internal step, a no-op offline.
package io.bidmachine.media3.exoplayer.analytics;

import io.bidmachine.media3.common.AudioAttributes;
import io.bidmachine.media3.common.FlagSet;
import io.bidmachine.media3.common.MediaMetadata;
import io.bidmachine.media3.common.Player;

import java.util.List;

public class DefaultAnalyticsCollector {
    /** Analytics events of the bundled player; it plays nothing offline. */
    public static void Z(final AnalyticsListener.EventTime time, final List<?> cues, final AnalyticsListener listener) {
    }

    public static void D(final AnalyticsListener.EventTime time, final Exception error, final AnalyticsListener listener) {
    }

    public static void S(final AnalyticsListener.EventTime time, final AudioAttributes attributes, final AnalyticsListener listener) {
    }

    public static void k(final AnalyticsListener.EventTime time, final MediaMetadata metadata, final AnalyticsListener listener) {
    }

    public static void j0(final DefaultAnalyticsCollector collector, final Player player, final AnalyticsListener listener, final FlagSet flags) {
    }
}
