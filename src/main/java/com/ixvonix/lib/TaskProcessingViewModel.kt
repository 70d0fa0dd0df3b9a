package com.ixvonix.lib

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

/**
 * The ids of pictures being prepared for painting, shared by the screens of an activity.
 */
class TaskProcessingViewModel : ViewModel() {
    val pendingTaskIds: LiveData<Set<String>>
        get() = TaskRepository.processingTasks.pendingIds
}
