package com.ixvonix.lib

import com.norsalix.art.activity.PaintingTaskActivity
import com.norsalix.art.model.PaintingTask

/**
 * After the back press saved the painting, the exit ad shows (progress is the percent painted,
 * for the log) and the screen closes when it goes away, or at once without an ad.
 */
class SaveTaskCallback(
    private val activity: PaintingTaskActivity,
    private val task: PaintingTask,
    private val progress: Int,
) : PaintingRepository.OnTaskSavedListener {
    override fun onTaskSaved(paintingCompleted: Boolean) {
        activity.adShowing = false
        if (activity.exitAd.isLoaded()) {
            EventReporter.logEvent(BundleHelper.create("progress", progress.toString()), "PaintingTask_ExitAd_show")
            activity.exitAd.show(activity, object : AdManager.AdCallback() {
                override fun onAdDismissed() {
                    PaintingTaskActivity.finishDirectly(activity)
                }
            })
        } else {
            PaintingTaskActivity.finishDirectly(activity)
        }
    }
}
