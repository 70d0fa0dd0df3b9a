package com.norsalix.art.activity.fragment

import com.norsalix.art.model.PaintingTaskBrief

/**
 * The detail of a picture shown as a dialog: TaskDetailFragment (continue, restart, share,
 * download...) under the name the lists call it by. from tells which screen opened it.
 */
class TaskDetailDialog : TaskDetailFragment() {

    companion object {
        private const val KEY_FROM = "extra_from"

        @JvmStatic
        @JvmOverloads
        fun newInstance(taskId: String, brief: PaintingTaskBrief?, from: Int = 0): TaskDetailDialog =
            TaskDetailDialog().apply {
                arguments = TaskDetailFragment.newInstance(taskId, brief).requireArguments().apply {
                    putInt(KEY_FROM, from)
                }
            }
    }
}
