package com.ixvonix.lib

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View

/**
 * Follow button of a designer module (kind 0): opens the designer's social page in the browser.
 * Without a URL, or without an app to open it, nothing happens.
 */
class FollowButtonClickListener(private val kind: Int, private val activity: Activity, private val url: String?) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        if (url.isNullOrBlank()) {
            return
        }
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            android.util.Log.w("FollowButton", "No app opens $url")
        }
    }
}
