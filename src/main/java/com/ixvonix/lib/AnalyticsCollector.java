package com.ixvonix.lib;

import android.util.SparseArray;

/**
 * Collects playback events for analytics; eventTimes holds, per event flag, when it last
 * happened.
 */
public final class AnalyticsCollector {
    public final SparseArray<Object> eventTimes = new SparseArray<>();
}
