/*
 * Adapts the picture list adapter's action callbacks to the detail panel's recommendation list.
 * The three ways an item can be chosen (tap, jigsaw tap, open) all pass the task to
 * TaskDetailFragment.openRecommendTask with the owning fragment, and every other callback does
 * nothing.
 */
package com.norsalix.art.activity.fragment

import android.graphics.Bitmap
import android.graphics.Point
import android.view.View
import com.ixvonix.lib.PaintingTaskListAdapter
import com.norsalix.art.model.PaintingTaskBrief

/**
 * A picture tapped in the detail panel's recommendations opens it.
 */
class RecommendItemClickListener(private val fragment: TaskDetailFragment) : PaintingTaskListAdapter.TaskActionListener {
    /**
     * Position and, on open, click mode are ignored; only the task decides what opens.
     */
    override fun onTaskClick(position: Int, task: PaintingTaskBrief) = TaskDetailFragment.openRecommendTask(fragment, task)
    override fun onJigsawClick(position: Int, task: PaintingTaskBrief) = TaskDetailFragment.openRecommendTask(fragment, task)
    override fun onTaskOpen(task: PaintingTaskBrief, isClickMode: Boolean) = TaskDetailFragment.openRecommendTask(fragment, task)
    /**
     * The remaining bodies are empty, so previews, swipes, long presses, refreshes and unlocks
     * started from the recommendations have no effect here.
     */
    override fun onPreviewTransition(toNext: Boolean, target1: View?, target2: View?) {}
    override fun onDismiss() {}
    override fun onSwipe(dx: Float, dy: Float) {}
    override fun onPreviewCaptured(pos: IntArray, task: PaintingTaskBrief, position: Int, isClickMode: Boolean, bitmap: Bitmap, showTimeLimit: Boolean) {}
    override fun onScrollEnd() {}
    override fun onTaskLongPress(pos: Point, task: PaintingTaskBrief) {}
    override fun onNewTask() {}
    override fun onRefresh() {}
    override fun onUnlockTask(task: PaintingTaskBrief) {}
    override fun onHide() {}
}
