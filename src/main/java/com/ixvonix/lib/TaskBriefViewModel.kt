package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.model.updateRealFrom

/**
 * A detail panel's picture: its brief, and the record of pictures opened from the panel.
 */
class TaskBriefViewModel(application: Application, val taskId: String) : AndroidViewModel(application) {
    val brief: LiveData<PaintingTaskBrief?> = TaskRepository.loadTask(application, taskId)

    /** Notes the entrance of a picture opened from the panel; it is reported with the painting. */
    fun markTaskViewed(id: String, from: String) {
        TaskRepository.getTaskBrief(id)?.updateRealFrom(from.ifEmpty { "recommend" })
        Analytics.logTaskClick(id)
    }
}
