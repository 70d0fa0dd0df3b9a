package com.ixvonix.lib

import android.view.View
import com.norsalix.art.activity.fragment.TaskDetailFragment

/**
 * Detail panel share (kind 12): ViewClickHandler's kind 12 opens the greeting card to share when
 * the greeting feature is on, else shares the picture as it is.
 */
class ShareClickListener(private val kind: Int, private val fragment: TaskDetailFragment, private val taskId: String) : View.OnClickListener {
    override fun onClick(v: View?) = ViewClickHandler(kind, fragment, taskId).onClick(v)
}
