package com.ixvonix.lib

import com.norsalix.art.model.PaintingTaskBrief
import java.util.concurrent.Callable

/**
 * Looks up a picture's brief off the main thread (mode 0: the painting screen), from the loaded lists
 * or else from the server; fails when unknown.
 */
class TaskBriefCallable(private val taskId: String, private val mode: Int) : Callable<PaintingTaskBrief> {
    override fun call(): PaintingTaskBrief =
        PaintingRepository.getTaskBrief(taskId) ?: TaskRepository.fetchTaskNow(taskId)
            ?: throw NoSuchElementException("no brief for $taskId")
}
