package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagedList
import com.norsalix.art.model.PaintingTaskBrief

/**
 * Task list of one module (or of one theme of a module) for ModuleDetailActivity. The first load
 * starts at creation; refresh reloads into the theme list or the plain list.
 */
class ModuleDetailViewModel(application: Application, val moduleKey: String, val moduleType: Int) :
    AndroidViewModel(application) {

    val themeTaskList = MutableLiveData<PagedList<PaintingTaskBrief>>()

    private val taskList = MutableLiveData<PagedList<PaintingTaskBrief>>()

    /** Id of the task opened last; the list reload after painting shows its new progress. */
    var openedTaskId: String? = null

    init {
        refresh(true)
        refresh(false)
    }

    fun getTaskList(): LiveData<PagedList<PaintingTaskBrief>> = taskList

    fun refresh(themeMode: Boolean) {
        val target = if (themeMode) themeTaskList else taskList
        PaintingTaskRepository.loadTaskList(moduleKey, object : PaintingTaskRepository.TaskListCallback {
            override fun onLoaded(tasks: List<PaintingTaskBrief>) {
                target.value = PaintingTaskRepository.toPagedList(tasks)
            }

            override fun onFailed(message: String?) {
                target.value = PaintingTaskRepository.toPagedList(emptyList())
            }
        })
    }

    fun markTaskOpened(taskId: String) {
        openedTaskId = taskId
    }
}
