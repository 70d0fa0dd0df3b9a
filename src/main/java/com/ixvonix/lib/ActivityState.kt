package com.ixvonix.lib

import android.app.Activity

object ActivityState {
    /** True while the activity can still show dialogs: not finishing, not destroyed. */
    @JvmStatic
    fun isUsable(activity: Activity?): Boolean = activity != null && !activity.isFinishing && !activity.isDestroyed
}
