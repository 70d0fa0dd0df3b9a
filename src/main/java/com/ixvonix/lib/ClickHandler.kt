package com.ixvonix.lib

import android.view.View
import android.widget.Toast
import com.norsalix.art.activity.PaintingTaskActivity

/** The painting screen's save button: keeps what was painted so far without leaving. */
class ClickHandler(private val activity: PaintingTaskActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        val task = activity.paintingTask ?: return
        activity.paintingViewModel.saveTask(task, activity.colorSession, false, {
            if (!activity.isFinishing) Toast.makeText(activity, "${task.title}: ${activity.progressPercent ?: 0}%", Toast.LENGTH_SHORT).show()
        }, true)
    }
}
