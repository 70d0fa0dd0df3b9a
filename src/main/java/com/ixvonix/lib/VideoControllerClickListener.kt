package com.ixvonix.lib

import android.app.Activity
import android.view.View
import com.norsalix.art.activity.fragment.TaskDetailFragment

/**
 * Play/stop of the painting replay in the detail panel.
 */
class VideoControllerClickListener(
    private val fragment: TaskDetailFragment,
    private val activity: Activity,
    private val taskId: String
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (fragment.previewRunning) {
            fragment.stopPreview()
        } else {
            TaskDetailFragment.start3dEffect(fragment, fragment.paintingTask)
        }
    }
}
