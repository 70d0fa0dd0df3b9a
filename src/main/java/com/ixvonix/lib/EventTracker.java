package com.ixvonix.lib;

import android.os.Bundle;

import com.norsalix.art.PaintingApplication;

/**
 * Analytics under the name the painting and finish screens use, with their own constants and
 * events. The Companion methods are static, so Java callers may reach them through a
 * Companion-typed expression.
 */
public final class EventTracker extends Analytics {
    /** The app variant, the last part of the package name; appended to some card names. */
    public static final String INSTANCE_NAME =
            PaintingApplication.packageName.substring(PaintingApplication.packageName.lastIndexOf('.') + 1);

    /** Parameters of the first downward scroll of the finished screen's list. */
    public static final Bundle FIRST_SCROLL_EVENT = new Bundle();

    static {
        FIRST_SCROLL_EVENT.putString("action", "first_scroll");
    }

    public static final Companion companion = new Companion();

    private EventTracker() {
    }

    /** An event with only the common parameters. */
    public static void logEventWithDefaults(String name) {
        logEvent(new Bundle(), name);
    }

    public static final class Companion extends Analytics.EventTracker {
        private Companion() {
        }

        /** A picture card was opened from a list. */
        public static void logCardClick(String taskId) {
            logTaskClick(taskId);
        }

        /** A rewarded video was shown for the given placement. */
        public static void logRewardShow(String placement) {
            Bundle bundle = new Bundle();
            bundle.putString("placement", placement);
            logEvent(bundle, "RewardVideo_show");
        }
    }
}
