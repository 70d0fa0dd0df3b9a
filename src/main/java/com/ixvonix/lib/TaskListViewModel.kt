package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.norsalix.art.model.PaintingTaskBrief

/**
 * Task list stored under one key on the app server. Built without a key (the default factory),
 * it loads nothing until load is called with one.
 */
open class TaskListViewModel @JvmOverloads constructor(application: Application, val key: String = "") :
    AndroidViewModel(application) {

    @JvmField
    val liveData = MutableLiveData<List<PaintingTaskBrief>>()

    init {
        if (key.isNotEmpty()) {
            load(key)
        }
    }

    fun getLiveData(): LiveData<List<PaintingTaskBrief>> = liveData

    fun load(listKey: String) {
        PaintingTaskRepository.loadTaskList(listKey, object : PaintingTaskRepository.TaskListCallback {
            override fun onLoaded(tasks: List<PaintingTaskBrief>) {
                liveData.value = tasks
            }

            override fun onFailed(message: String?) {
                liveData.value = emptyList()
            }
        })
    }
}
