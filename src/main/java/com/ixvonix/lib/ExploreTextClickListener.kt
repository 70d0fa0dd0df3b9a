package com.ixvonix.lib

import android.view.View

/**
 * The text of the "explore more" row asks the list's host for more pictures.
 */
class ExploreTextClickListener(private val listener: PaintingTaskListAdapter.TaskActionListener?, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        listener?.onNewTask()
    }
}
