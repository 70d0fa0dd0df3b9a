package com.ixvonix.lib

import androidx.lifecycle.LiveData
import com.norsalix.art.model.PaintingTaskBrief

/**
 * One picture's brief with this device's progress; see TaskRepository.getTaskLiveData.
 */
object TaskBriefRepository {
    @JvmStatic
    fun loadTaskBrief(taskId: String): LiveData<PaintingTaskBrief?> = TaskRepository.getTaskLiveData(taskId)
}
