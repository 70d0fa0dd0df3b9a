package com.ixvonix.lib

import android.view.View
import com.norsalix.art.activity.PaintingTaskActivity

/** Developer shortcut: a long press on the bucket fills it at once. */
class DebugLongClickListener(private val activity: PaintingTaskActivity, private val mode: Int) :
    View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        activity.addProgress(100f)
        return true
    }
}
