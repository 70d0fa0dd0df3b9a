package com.ixvonix.lib

import android.os.Bundle

/**
 * Analytics calls of the event, module and list screens; every call ends in [Analytics].
 */
object AnalyticsLogger {

    @JvmStatic
    fun logEvent(params: Bundle?, name: String) {
        Analytics.logEvent(params ?: Bundle(), name)
    }

    @JvmStatic
    fun logEvent(name: String) {
        Analytics.logEvent(Bundle(), name)
    }

    @JvmStatic
    fun trackEvent(name: String) {
        Analytics.logEvent(Bundle(), name)
    }

    /** An ad shown at [location], e.g. "event". */
    @JvmStatic
    fun trackAdShow(location: String) {
        Analytics.logEvent(Bundle().apply { putString("location", location) }, "Ad_show")
    }

    /** A rewarded ad shown for [reason], e.g. "theme_pic". */
    @JvmStatic
    fun logRewardedAdShown(reason: String) {
        Analytics.logEvent(Bundle().apply { putString("type", reason) }, "RewardVideo_show")
    }

    @JvmStatic
    fun logTaskClick(taskId: String?) {
        Analytics.logEvent(Bundle().apply { putString("id", taskId) }, "Task_onClick")
    }

    @JvmStatic
    fun logTaskShow(taskId: String?) {
        Analytics.logEvent(Bundle().apply { putString("id", taskId) }, "Task_show")
    }
}
