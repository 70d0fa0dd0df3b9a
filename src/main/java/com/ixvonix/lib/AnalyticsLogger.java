package com.ixvonix.lib;

import android.os.Bundle;

/**
 * Analytics under the name the event, module and list screens use, with the events only they
 * send.
 */
public final class AnalyticsLogger extends Analytics {
    private AnalyticsLogger() {
    }

    /** An ad shown at location, e.g. "event". */
    public static void trackAdShow(String location) {
        Bundle params = new Bundle();
        params.putString("location", location);
        logEvent(params, "Ad_show");
    }

    /** A rewarded ad shown for reason, e.g. "theme_pic". */
    public static void logRewardedAdShown(String reason) {
        logAdShow(reason);
    }

    public static void logTaskClick(String taskId) {
        Bundle params = new Bundle();
        params.putString("id", taskId);
        logEvent(params, "Task_onClick");
    }

    public static void logTaskShow(String taskId) {
        Bundle params = new Bundle();
        params.putString("id", taskId);
        logEvent(params, "Task_show");
    }
}
