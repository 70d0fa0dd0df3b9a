package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagedList
import com.norsalix.art.model.PaintingTaskBrief

/**
 * Task list of one theme for ThemeDetailActivity. A non-empty theme key delivers the list through
 * themeLiveData; an empty key delivers it through the plain task list. The first load starts when
 * the model is created.
 */
class ThemeViewModel(application: Application, @JvmField val themeKey: String, val type: Int) :
    AndroidViewModel(application) {

    @JvmField
    val themeLiveData: Lazy<MutableLiveData<PagedList<PaintingTaskBrief>>> = lazy { MutableLiveData() }

    private val taskListLiveData = MutableLiveData<PagedList<PaintingTaskBrief>>()

    /** Id of the task opened last from this screen; its progress is reloaded with the list. */
    var openedTaskId: String? = null

    init {
        loadTasks(themeKey.isNotEmpty())
    }

    fun getTaskListLiveData(): LiveData<PagedList<PaintingTaskBrief>> = taskListLiveData

    fun loadTasks(themeMode: Boolean) {
        PaintingTaskRepository.loadTaskList(themeKey, object : PaintingTaskRepository.TaskListCallback {
            override fun onLoaded(tasks: List<PaintingTaskBrief>) {
                val target = if (themeMode) themeLiveData.value else taskListLiveData
                target.value = PaintingTaskRepository.toPagedList(tasks)
            }

            override fun onFailed(message: String?) {
                // An empty list lets the screen show its empty state and offer a retry.
                val target = if (themeMode) themeLiveData.value else taskListLiveData
                target.value = PaintingTaskRepository.toPagedList(emptyList())
            }
        })
    }

    companion object {
        /** Remembers the opened task so the next load of the list reflects its new progress. */
        @JvmStatic
        fun updateTask(viewModel: ThemeViewModel, taskId: String) {
            viewModel.openedTaskId = taskId
        }
    }
}
