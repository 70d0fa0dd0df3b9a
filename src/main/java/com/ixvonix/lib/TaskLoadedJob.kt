package com.ixvonix.lib

import com.norsalix.art.activity.PaintingTaskActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Runs on the main thread once the painting screen's picture is on screen: marks it loaded and
 * starts the hint timer. The continuation argument is unused.
 */
class TaskLoadedJob(private val activity: PaintingTaskActivity, continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> kotlin.Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.isTaskLoaded = true
        activity.hasLoaded = true
        activity.startHintTimer()
    }
}
