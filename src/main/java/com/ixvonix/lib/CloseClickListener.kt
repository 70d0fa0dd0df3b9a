package com.ixvonix.lib

import android.app.Activity
import android.view.View

/** Close button: finishes the screen; [kind] tags the screen. */
class CloseClickListener(private val activity: Activity, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.finish()
    }
}
