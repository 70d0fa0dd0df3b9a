package com.ixvonix.lib

import android.app.Activity
import android.content.Intent

/** Opens the system share sheet with a short text about a picture. */
class ShareHelper(private val activity: Activity) {
    fun shareText(text: String) {
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        activity.startActivity(Intent.createChooser(intent, null))
    }
}
