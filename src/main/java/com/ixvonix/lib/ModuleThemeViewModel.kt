package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.norsalix.art.model.PaintingTaskBrief

/**
 * Theme cards of one module for ModuleThemeActivity; each card is a brief whose id is the theme
 * key. The first load starts at creation.
 */
class ModuleThemeViewModel(application: Application, val moduleKey: String, val moduleType: Int) :
    AndroidViewModel(application) {

    private val taskList = MutableLiveData<List<PaintingTaskBrief>>()

    init {
        refresh(false)
    }

    fun getTaskList(): LiveData<List<PaintingTaskBrief>> = taskList

    /** Reloads the cards; force is accepted for symmetry with the other lists, loads always go out. */
    fun refresh(force: Boolean) {
        PaintingTaskRepository.loadTaskList(moduleKey, object : PaintingTaskRepository.TaskListCallback {
            override fun onLoaded(tasks: List<PaintingTaskBrief>) {
                taskList.value = tasks
            }

            override fun onFailed(message: String?) {
                taskList.value = emptyList()
            }
        })
    }
}
