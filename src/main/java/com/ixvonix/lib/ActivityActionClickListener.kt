package com.ixvonix.lib

import android.app.Activity
import android.view.View
import com.norsalix.art.activity.fragment.TaskDetailFragment

/**
 * Detail panel: kind 0 is the watermark (remove it), kind 1 the Continue button.
 */
class ActivityActionClickListener(
    private val fragment: TaskDetailFragment,
    private val activity: Activity,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == 0) {
            WatermarkRemover.remove(fragment)
            Analytics.logEvent("Continue_WaterMark_CloseButton_onClick")
        } else {
            fragment.onContinueClick()
        }
    }
}
