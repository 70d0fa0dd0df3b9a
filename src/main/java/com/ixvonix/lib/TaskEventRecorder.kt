package com.ixvonix.lib

import android.app.Application
import android.os.Bundle

/**
 * Records what happens to pictures of the daily card screen: opened (the picture counts as started
 * in its list), collect toggles, and unlock requests.
 */
class TaskEventRecorder private constructor() {
    companion object {
        /** Number of collect toggles in this process. */
        var collectToggles = 0
            private set

        /** Marks taskId started in list listKey and logs the open with the card's tag. */
        fun recordTaskOpened(taskId: String, listKey: String, fromPush: Boolean, tag: Int, fromWidget: Boolean) {
            TaskRepository.Holder.markTaskStarted(taskId, listKey, true, 0, false)
            AnalyticsReporter.Logger.logEvent(Bundle().apply {
                putString("imageName", taskId)
                putString("cardName", listKey)
                putInt("tag", tag)
                putString("from", if (fromPush) "push" else if (fromWidget) "widget" else "daily")
            }, "Daily_Task_Open")
        }

        fun onCollectToggled() {
            collectToggles++
        }

        fun recordUnlockRequested(application: Application, taskId: String) {
            UnlockRecorder.Recorder.recordAdUnlock(UnlockRecorder.RECORDER, application, taskId)
        }
    }
}
