package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/**
 * Actions on pictures of a finished-picture screen.
 */
class TaskActionViewModel(application: Application) : AndroidViewModel(application) {
    val repository: TaskRepository
        get() = TaskRepository

    /** Marks the picture as started on this device before its painting screen opens. */
    fun openTask(taskId: String) {
        TaskRepository.Holder.markTaskStarted(taskId, "", true, 0, false)
    }
}
