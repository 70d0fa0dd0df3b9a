// Stand-in for BidMachine's bundled media3 (io.bidmachine:ads): only the members this app calls; the analytics listener and its event time.
package io.bidmachine.media3.exoplayer.analytics;

public interface AnalyticsListener {
    final class EventTime {
    }
}
