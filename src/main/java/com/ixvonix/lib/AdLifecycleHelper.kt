package com.ixvonix.lib

import android.app.Activity

/**
 * Drives one ad space along its screen's lifecycle: load, resume, pause and destroy.
 */
class AdLifecycleHelper(private val adSpace: AdSpace) {
    fun load(activity: Activity, callback: AdShowHelper.Callback?) = adSpace.load(activity, callback)
    fun onResume(activity: Activity) = adSpace.onResume(activity)
    fun onPause() = adSpace.onPause()
    fun onDestroy() = adSpace.onDestroy()
}
