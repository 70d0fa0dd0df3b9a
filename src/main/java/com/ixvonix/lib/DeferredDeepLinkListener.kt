package com.ixvonix.lib

import android.app.Activity
import android.content.SharedPreferences

/**
 * Watches Firebase's deferred deep link preferences; when a first-launch link arrives under
 * "deeplink" it is opened. [kind] tags the screen that registered it.
 */
class DeferredDeepLinkListener(private val activity: Activity, val kind: Int) :
    SharedPreferences.OnSharedPreferenceChangeListener {
    override fun onSharedPreferenceChanged(prefs: SharedPreferences, key: String?) {
        if (key != "deeplink") return
        val link = prefs.getString(key, null)
        if (!link.isNullOrBlank()) LinkUtils.openDeepLink(activity.applicationContext, link)
    }
}
