package com.ixvonix.lib

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.google.firebase.analytics.FirebaseAnalytics
import com.norsalix.art.activity.EventReportActivity
import com.norsalix.art.model.EventReport

/**
 * Sends analytics events to Firebase with the app's common parameters, and counts picture events
 * (show, finish) in eventReport. While reportToServer is on, each event (name and parameters) is
 * also kept in EventReportActivity.reportItems, which that viewer lists.
 */
object EventReporter {
    private const val TAG = "EventReporter"

    @JvmStatic
    val context: Context
        get() = ContextProvider.get()

    /** "new" until the application decides otherwise. */
    @JvmStatic
    var userType: String = "new"

    /** When on, events are also kept for the developer's event viewer. */
    @JvmStatic
    var reportToServer: Boolean = false

    @JvmStatic
    var isForeground: Boolean = false
        private set

    /** Parameters added to every event; the application fills them at startup. */
    class CommonData {
        var packageName: String? = null
        var country: String? = null
        var version: Int = 0
        var uid: String? = null

        fun putInto(params: Bundle) {
            packageName?.let { params.putString("package_name", it) }
            country?.let { params.putString("country", it) }
            params.putInt("version", version)
            uid?.let { params.putString("uid", it) }
        }
    }

    @JvmStatic
    val commonData: CommonData = CommonData()

    @JvmStatic
    val eventReport: EventReport = EventReport()

    @JvmStatic
    fun setForeground(foreground: Boolean) {
        isForeground = foreground
    }

    @JvmStatic
    fun logEvent(name: String) = logEvent(Bundle(), name)

    @JvmStatic
    fun logEvent(bundle: Bundle, name: String) {
        val params = Bundle(bundle)
        params.putString("user_type", userType)
        commonData.putInto(params)
        Log.d(TAG, "$name $params")
        if (reportToServer) {
            @Suppress("UNCHECKED_CAST")
            val items = EventReportActivity.reportItems.value as MutableList<DatePair<String, String>>
            synchronized(items) { items.add(DatePair(name, params.toString())) }
        }
        runCatching { FirebaseAnalytics.getInstance(context).logEvent(name, params) }
            .onFailure { Log.w(TAG, "analytics unavailable", it) }
    }

    /** Logs "<placement>_Ad_dismiss" when a full-screen ad closes. */
    @JvmStatic
    fun logAdDismissed(placement: String) = logEvent(Bundle().apply { putString("placement", placement) }, "${placement}_Ad_dismiss")

    /** The same events under the context-first form older callers use. */
    object Logger {
        @JvmStatic
        fun logEvent(context: Context, name: String) = EventReporter.logEvent(name)
    }
}
