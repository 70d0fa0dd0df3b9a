package com.ixvonix.lib;

import android.os.Bundle;

/**
 * Analytics under the name the daily and splash screens use. Java callers go through the
 * Companion field, which is why logDefault takes it as receiver.
 */
public final class EventLogger extends Analytics {
    public static final Companion Companion = new Companion();
    /** The Companion under the name some Java callers read. */
    public static final Companion companion = Companion;

    private EventLogger() {
    }

    public static final class Companion extends Analytics.EventTracker {
        /**
         * Logs an event without parameters; the receiver is the Companion itself. The type is
         * named in full because here EventLogger alone names the inherited Analytics.EventLogger.
         */
        public static void logDefault(com.ixvonix.lib.EventLogger.Companion receiver, String name) {
            logEvent(new Bundle(), name);
        }
    }
}
