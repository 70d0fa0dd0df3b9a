package com.ixvonix.lib

import io.reactivex.functions.Action
import com.norsalix.art.model.PaintingTaskBrief

/**
 * Saves a picture's collected state (1 collected, 0 not); runs off the main thread.
 */
class UpdateCollectAction(private val task: PaintingTaskBrief, private val state: Int, private val position: Int) : Action {
    override fun run() {
        CollectedTasks.setCollected(AppContextProvider.get(), task.id, state == 1)
    }
}
