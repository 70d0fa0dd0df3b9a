package com.ixvonix.lib

import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.PaintingTaskBrief
import io.reactivex.functions.Action

/**
 * Background step of the finished screen on a recommended picture. Mode 11 marks a picture that
 * was never started as started, so the lists show it in progress once it opens.
 */
class ActivityTaskAction(
    private val mode: Int,
    private val activity: TaskFinishedWithRecommendListActivity,
    private val brief: PaintingTaskBrief,
) : Action {
    override fun run() {
        if (mode == 11 && brief.executeStatus == ExecuteStatus.None) {
            brief.executeStatus = ExecuteStatus.Processing
        }
    }
}
