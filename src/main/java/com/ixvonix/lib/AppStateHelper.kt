/*
 * Registers itself for activity lifecycle callbacks at construction and counts started activities.
 * Each start adds one and each stop takes one away. The app counts as foreground while the count
 * is above zero.
 */
package com.ixvonix.lib

import android.app.Activity
import android.app.Application
import android.os.Bundle

/** Counts started activities to tell whether the app is in the foreground. */
class AppStateHelper(application: Application) : Application.ActivityLifecycleCallbacks {
    @Volatile
    private var started = 0

    val isForeground: Boolean get() = started > 0

    init {
        application.registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityStarted(activity: Activity) {
        started++
    }

    override fun onActivityStopped(activity: Activity) {
        // The count never drops below zero; a stop heard without its start leaves it at 0.
        if (started > 0) started--
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
