package com.ixvonix.lib;

import android.os.Bundle;

/**
 * Sends the app's events to Firebase Analytics through EventReporter. Callers reach the same
 * static methods through several names (Analytics, Analytics.EventTracker, Tracker, Companion,
 * EventLogger) and pass one of the holder objects below as a receiver; the receiver carries no
 * data.
 */
public class Analytics {
    public static final Companion instance = new Companion();
    public static final Companion INSTANCE = instance;
    public static final Companion tracker = instance;
    public static final Companion TRACKER = instance;
    public static final Companion DEFAULT = instance;
    public static final EventLogger logger = new EventLogger();

    public static void logEvent(Bundle params, String name) {
        // A null name has nothing to report.
        if (name == null) {
            return;
        }
        EventReporter.logEvent(params != null ? params : new Bundle(), name);
    }

    public static void logEvent(String name) {
        logEvent(new Bundle(), name);
    }

    public static void logEvent(String name, Bundle params) {
        logEvent(params, name);
    }

    /** The receiver is one of the holders above; only the name is sent. */
    public static void logEvent(Object receiver, String name) {
        logEvent(new Bundle(), name);
    }

    public static void logSimpleEvent(Object receiver, String name) {
        logEvent(new Bundle(), name);
    }

    public static void logSimpleEvent(String name) {
        logEvent(new Bundle(), name);
    }

    public static void trackEvent(String name) {
        logEvent(new Bundle(), name);
    }

    public static void sendEvent(String name) {
        logEvent(new Bundle(), name);
    }

    public static void trackScreen(Object receiver, String name) {
        logEvent(new Bundle(), name);
    }

    public static void track(Object receiver, String name) {
        logEvent(new Bundle(), name);
    }

    public static void logEventWithParams(Bundle params, String name) {
        logEvent(params, name);
    }

    public static void logBundleEvent(Bundle params, String name) {
        logEvent(params, name);
    }

    public static void logBundle(Bundle params, String name) {
        logEvent(params, name);
    }

    public static void logEventWithBundle(Bundle params, String name) {
        logEvent(params, name);
    }

    /** A task card was tapped. */
    public static void logTaskClick(String taskId) {
        Bundle params = new Bundle();
        params.putString("cardName", taskId);
        logEvent(params, "Card_onClick");
    }

    /** Same as logTaskClick; kept under the name the adapters call. */
    public static void track(String taskId) {
        logTaskClick(taskId);
    }

    /** Developer builds log the tapped card id under its own event. */
    public static void logEventDeveloper(String taskId) {
        Bundle params = new Bundle();
        params.putString("cardName", taskId);
        logEvent(params, "Developer_Card_onClick");
    }

    /** A rewarded ad was shown at the given place. */
    public static void logAdShow(String place) {
        Bundle params = new Bundle();
        params.putString("type", place);
        logEvent(params, "RewardVideo_show");
    }

    public static void logAdShown(String place) {
        logAdShow(place);
    }

    /** A rewarded ad was used for the given action (for example "hint"). */
    public static void logAction(String action) {
        Bundle params = new Bundle();
        params.putString("type", action);
        logEvent(params, "RewardVideo_Action");
    }

    /** Kotlin and Java callers that name the tracker class directly. */
    public static class EventTracker extends Analytics {
    }

    public static final class Tracker extends EventTracker {
    }

    public static final class Companion extends EventTracker {
    }

    public static final class EventLogger extends EventTracker {
    }
}
