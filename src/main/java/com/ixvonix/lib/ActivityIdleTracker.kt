package com.ixvonix.lib

import android.app.Activity

/** Time of the user's last touch in any screen. */
object ActivityIdleTracker {
    @Volatile
    @JvmStatic
    var lastActiveTime = 0L
        private set

    @Volatile
    private var lastActivity: String? = null

    @JvmStatic
    fun markActive(activity: Activity) {
        lastActiveTime = System.currentTimeMillis()
        lastActivity = activity.javaClass.simpleName
    }

    /** True when nobody touched the app for at least [millis]. */
    @JvmStatic
    fun isIdle(millis: Long): Boolean = System.currentTimeMillis() - lastActiveTime >= millis
}
