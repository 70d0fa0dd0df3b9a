package com.ixvonix.lib

import android.view.View
import com.norsalix.art.activity.fragment.TaskDetailFragment

/**
 * Detail panel share: a greeting-card picture opens the card to share, any other picture is
 * shared as it is.
 */
open class ShareIconClickListener(private val kind: Int, private val fragment: TaskDetailFragment, private val taskId: String) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (fragment.greetingCardMode) {
            fragment.showShareGreetDialog(fragment.getTaskType(), taskId)
        } else {
            fragment.onShareClick()
        }
    }
}
