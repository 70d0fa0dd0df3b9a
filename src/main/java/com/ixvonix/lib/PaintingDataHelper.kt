package com.ixvonix.lib

import android.content.Context
import com.norsalix.art.model.PaintingTask

/** Saves a picture's progress outside the painting screen (e.g. when it is restarted). */
class PaintingDataHelper(private val context: Context) {
    fun save(task: PaintingTask, listener: PaintingRepository.OnTaskSavedListener?) {
        PaintingTaskStore.save(context, task, true, listener)
    }
}
