package com.ixvonix.lib

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import androidx.lifecycle.ViewModel

/**
 * The event tab is locked (covered) while the device is offline, because its events come from
 * the server.
 */
class EventLockViewModel : ViewModel() {
    @Suppress("DEPRECATION")
    fun isEventLocked(activity: Activity): Boolean {
        val cm = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return cm.activeNetworkInfo?.isConnected != true
    }
}
