package com.norsalix.art.activity

import android.view.View
import com.norsalix.art.view.PaintingTaskView

/** Shows the "reset zoom" button while the picture is zoomed in. */
class PaintingStateHandler(private val activity: PaintingTaskActivity) : PaintingTaskView.TaskViewStateChangedListener {
    override fun onStateChanged(scale: Float, isDefault: Boolean) {
        activity.ivAction.visibility = if (isDefault) View.GONE else View.VISIBLE
    }
}
