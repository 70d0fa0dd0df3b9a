/*
 * Picks one data source by pageNumber and republishes it through a MediatorLiveData, so observers
 * read every page the same way.
 */
package com.ixvonix.lib

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.norsalix.art.model.PaintingTaskBrief

/**
 * The user's own pictures for one My Works page: 0 in progress, 1 finished, 2 collected.
 */
class LocalTaskListViewModel(application: Application, private val pageNumber: Int) : AndroidViewModel(application) {
    val taskContext: Context
        get() = getApplication()

    val paintingListState: LiveData<List<PaintingTaskBrief>> = MediatorLiveData<List<PaintingTaskBrief>>().apply {
        when (pageNumber) {
            // A null data field becomes an empty list, so the first two sources never publish
            // null; every page number other than 0 or 1 reads the collected pictures.
            0 -> addSource(TaskRepository.getMyWorksList().liveData) { value = it.data ?: emptyList() }
            1 -> addSource(TaskRepository.getFinishedList().liveData) { value = it.data ?: emptyList() }
            else -> addSource(CollectedTasks.collectedBriefs(application)) { value = it }
        }
    }
}
