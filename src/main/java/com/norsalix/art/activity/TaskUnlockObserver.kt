package com.norsalix.art.activity

import com.ixvonix.lib.CrashReporter
import com.norsalix.art.model.PaintingTaskBrief
import io.reactivex.CompletableObserver
import io.reactivex.disposables.Disposable

/** When the background update of a recommended picture is done, the picture opens. */
class TaskUnlockObserver(
    private val activity: TaskFinishedWithRecommendListActivity,
    private val brief: PaintingTaskBrief,
) : CompletableObserver {
    override fun onSubscribe(d: Disposable) {}

    override fun onComplete() {
        if (!activity.isFinishing) activity.unlockTask(0, brief, activity.fromPage)
    }

    override fun onError(e: Throwable) {
        CrashReporter.report(e)
    }
}
