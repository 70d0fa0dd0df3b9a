package com.norsalix.art.activity.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import com.norsalix.art.model.PaintingTaskBrief

/**
 * The detail of a finished picture as a dialog: it hosts TaskDetailFragment (continue, restart,
 * share, download...) for the picture. from tells which screen opened it.
 */
class TaskDetailDialog : DialogFragment() {

    private var brief: PaintingTaskBrief? = null
    // A framework id, so the restored child finds the same container after recreation.
    private val containerId = android.R.id.widget_frame

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = containerId }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState == null) {
            val taskId = requireArguments().getString(KEY_TASK_ID) ?: ""
            childFragmentManager.beginTransaction()
                .replace(containerId, TaskDetailFragment.newInstance(taskId, brief))
                .commit()
        }
    }

    companion object {
        private const val KEY_TASK_ID = "extra_id"
        private const val KEY_FROM = "extra_from"

        @JvmStatic
        @JvmOverloads
        fun newInstance(taskId: String, brief: PaintingTaskBrief?, from: Int = 0): TaskDetailDialog =
            TaskDetailDialog().apply {
                this.brief = brief
                arguments = Bundle().apply {
                    putString(KEY_TASK_ID, taskId)
                    putInt(KEY_FROM, from)
                }
            }
    }
}
