package com.norsalix.art.activity

import android.os.CountDownTimer

/** Saves the painting once a minute while auto save is on (remote "auto_save"). */
class AutoSaveTimer(private val activity: PaintingTaskActivity) : CountDownTimer(60_000L, 60_000L) {
    override fun onTick(millisUntilFinished: Long) {}

    override fun onFinish() {
        val task = activity.paintingTask ?: return
        if (activity.autoSaveEnabled && activity.isActivityActive && task.executedSectionCount > 0) {
            activity.paintingViewModel.saveTask(task, activity.colorSession, false, null, true)
        }
        start()
    }
}
