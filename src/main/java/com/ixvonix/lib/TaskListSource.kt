package com.ixvonix.lib

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.norsalix.art.model.PaintingTaskBrief

/**
 * One picture list, loaded by its loader and kept with this device's progress applied. Observers
 * of liveData get the list each time it is (re)loaded.
 */
class TaskListSource(val key: String, private val loader: (TaskListSource) -> kotlin.Unit) {
    private val data = MutableLiveData<Resource<List<PaintingTaskBrief>>>()

    @Volatile
    var tasks: List<PaintingTaskBrief> = emptyList()
        private set

    @Volatile
    private var loaded = false

    val liveData: LiveData<Resource<List<PaintingTaskBrief>>>
        get() {
            if (!loaded) {
                refresh(false)
            }
            return data
        }

    fun containsTask(id: String): Boolean = tasks.any { it.id == id }

    /** Loads the list again; without force a list that is already loaded only re-applies progress. */
    @JvmOverloads
    fun refresh(force: Boolean = false) {
        if (loaded && !force) {
            TaskRepository.applyLocalState(tasks)
            data.postValue(Resource.success(tasks))
            return
        }
        loaded = true
        loader(this)
    }

    /** Forgets the list and loads it anew. */
    fun reset() {
        tasks = emptyList()
        refresh(true)
    }

    internal fun deliver(list: List<PaintingTaskBrief>) {
        TaskRepository.applyLocalState(list)
        tasks = list
        data.postValue(Resource.success(list))
    }

    internal fun fail(message: String) {
        loaded = false
        data.postValue(Resource.error(message, tasks))
    }
}
