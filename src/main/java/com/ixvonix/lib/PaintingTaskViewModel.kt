package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.norsalix.art.model.PaintingTask

/** One picture's painting data for screens that only show it (the finish greeting). */
class PaintingTaskViewModel(application: Application, private val taskId: String) : AndroidViewModel(application) {
    fun getPaintingTask(): LiveData<LoadResult<PaintingTask>> = PaintingTaskStore.getTaskLiveData(getApplication(), taskId)

    fun release() {
        PaintingTaskStore.release(taskId)
    }
}
