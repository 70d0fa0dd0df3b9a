package com.ixvonix.lib

import com.norsalix.art.PaintingApplication
import com.norsalix.art.model.PaintingTaskBrief

/**
 * Where the painting screen looks up a picture's brief and hears that a save finished.
 */
object PaintingRepository {

    fun interface OnTaskSavedListener {
        fun onTaskSaved(paintingCompleted: Boolean)
    }

    /**
     * The brief handed over by the launcher when it matches and is whole (one opened by its id alone
     * has no preview), else the one the task lists loaded or the server sent.
     */
    @JvmStatic
    fun getTaskBrief(taskId: String): PaintingTaskBrief? {
        val preloaded = PaintingApplication.preloadItem.taskBrief
        if (preloaded != null && preloaded.id == taskId && preloaded.preview != null) {
            return preloaded
        }
        return TaskRepository.getTaskBrief(taskId)
    }
}
