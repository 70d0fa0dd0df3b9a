package com.ixvonix.lib

import android.app.Activity
import android.view.View

/**
 * Back button of a detail screen (kind 9): closes the screen.
 */
class BackClickListener(private val activity: Activity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
    }
}
