package com.ixvonix.lib

import android.app.Activity
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.norsalix.art.utils.FirebaseRemoteConfigManager

/** Account sign-in for cloud sync. */
object LoginManager {
    /** Remote switch "login_enable", on unless turned off. */
    @JvmStatic
    fun isEnabled(): Boolean = FirebaseRemoteConfigManager.getInstance().getBoolean("login_enable", true)

    /** A sign-in started from [source] succeeded: it is logged and the user's data is synced. */
    @JvmStatic
    fun handleResult(activity: Activity, source: String) {
        FirebaseAnalytics.getInstance(activity).logEvent("Login_Success", Bundle().apply { putString("source", source) })
        UploadManager.setSyncStatus(activity, "SYNCING")
        UploadManager.sync(activity, "type_shared_preference")
    }
}
