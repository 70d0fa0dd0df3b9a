package com.ixvonix.lib

import android.view.View

/**
 * The icon of the "explore more" row asks the list's host for more pictures.
 */
class ExploreIconClickListener(private val listener: PaintingTaskListAdapter.TaskActionListener?, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        listener?.onNewTask()
    }
}
