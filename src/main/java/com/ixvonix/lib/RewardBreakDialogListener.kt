package com.ixvonix.lib

import com.norsalix.art.activity.PaintingTaskActivity

/** The break reward dialog: a claim grants its hints, and either way painting goes on. */
class RewardBreakDialogListener(private val activity: PaintingTaskActivity) {
    fun onRewardClaimed(count: Int) {
        activity.hintRewardViewModel.addHints(count)
        PaintingTaskActivity.postProgressUpdate(activity, count)
        onClosed()
    }

    fun onClosed() {
        activity.colorTracker.rewardShown = false
        activity.colorPanelFragment = null
        activity.startHintTimer()
    }
}
