package com.ixvonix.lib;

import android.util.SparseArray;

/**
 * Told about playback; a listener overrides the events it reacts to.
 */
public interface PlaybackListener {

    default void onVideoSizeChanged(final VideoSize videoSize) {
    }

    default void onEvents(final PlayerHandle player, final Events events) {
    }

    /** One event's time (elapsed realtime, ms), as kept in Events.eventTimes. */
    final class EventInfo {
        public final long realtimeMs;

        public EventInfo(final long realtimeMs) {
            this.realtimeMs = realtimeMs;
        }
    }

    /** The events of one round, with the time of each. */
    final class Events {
        public final EventFlags flags;
        public final SparseArray<Object> eventTimes;

        public Events(final EventFlags flags, final SparseArray<Object> eventTimes) {
            this.flags = flags;
            this.eventTimes = eventTimes;
        }
    }
}
