package com.ixvonix.lib

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.norsalix.art.activity.CardActionListener
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity
import com.norsalix.art.activity.fragment.TaskDetailFragment
import com.norsalix.art.model.PaintingTask
import com.norsalix.art.model.PaintingTaskBrief

/**
 * Observer of a task, in three uses:
 *  - as a Task subscriber (no-argument constructor): override onComplete / onError;
 *  - for the task detail dialog (mode 4): the first loaded painting becomes the dialog's task;
 *  - for a recommended picture tapped on the finished screen: the brief as stored locally decides
 *    what the tap does (CardActionListener.onJigsawClick), once.
 */
open class TaskObserver() : Observer<Any?> {
    private var mode = 0
    private var fragment: TaskDetailFragment? = null
    private var source: LiveData<*>? = null
    private var brief: PaintingTaskBrief? = null
    private var listener: CardActionListener? = null

    constructor(mode: Int, activity: FragmentActivity, fragment: TaskDetailFragment) : this() {
        this.mode = mode
        this.fragment = fragment
    }

    constructor(
        source: LiveData<*>,
        activity: TaskFinishedWithRecommendListActivity,
        brief: PaintingTaskBrief,
        listener: CardActionListener,
        owner: androidx.lifecycle.LifecycleOwner,
    ) : this() {
        this.source = source
        this.brief = brief
        this.listener = listener
    }

    override fun onChanged(value: Any?) {
        val detail = fragment
        if (detail != null) {
            val result = value as? LoadResult<*> ?: return
            val task = result.data as? PaintingTask
            if (result.isSuccess && task != null && detail.paintingTask == null) detail.paintingTask = task
            return
        }
        val cardListener = listener ?: return
        source?.removeObserver(this)
        cardListener.onJigsawClick(0, value as? PaintingTaskBrief ?: brief ?: return)
    }

    open fun onSubscribe(handle: TaskHandle) {}

    open fun onComplete() {}

    open fun onError(error: Throwable) {
        CrashReporter.report(error)
    }
}
