package com.ixvonix.lib

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.tasklist.LibraryTaskData

/**
 * The library's tabs, the number of badge quests ready to claim, and the pictures recommended
 * after finishing one.
 */
class LibraryTaskListViewModel : ViewModel() {
    private val tabs: LiveData<List<LibraryTaskData>> = TaskRepository.getLibraryTabs().map { it.data ?: emptyList() }

    /** Badge quests are earned at these numbers of finished pictures. */
    val badgeQuestCount: LiveData<Int> = TaskRepository.getFinishedList().liveData.map { res ->
        val finished = res.data?.size ?: 0
        MILESTONES.count { finished >= it }
    }

    val recommendList = MediatorLiveData<List<PaintingTaskBrief>>()

    private var recommendSource: LiveData<*>? = null

    fun taskList(): LiveData<List<LibraryTaskData>> = tabs

    /** Loads the recommendations for a finished picture, without the picture itself. */
    fun loadRecommend(taskId: String) {
        val source = TaskRepository.loadTaskList(RECOMMEND_KEY)
        recommendSource?.let { recommendList.removeSource(it) }
        recommendSource = source
        recommendList.addSource(source) { res ->
            recommendList.value = res.data?.filter { it.id != taskId } ?: emptyList()
        }
    }

    companion object {
        const val RECOMMEND_KEY = "recommend"
        private val MILESTONES = intArrayOf(1, 5, 10, 20, 50, 100)
    }
}
