package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagedList
import com.norsalix.art.model.ExecuteStatus
import com.norsalix.art.model.PaintingTaskBrief

/**
 * The Halloween daily badge list (server list "daily_badge"), published as a paged Resource, and
 * which badges its finished pictures have unlocked.
 */
open class DailyBadgeViewModel(application: Application) : AndroidViewModel(application) {

    private val resource by lazy { DailyTaskListResource(LIST_KEY) }
    private var tasks: List<PaintingTaskBrief> = emptyList()

    /** Built on first use, so the request starts only when the page reads the list. */
    @JvmField
    val dailyTasks: Lazy<MutableLiveData<Resource<PagedList<PaintingTaskBrief>>>> = lazy {
        MediatorLiveData<Resource<PagedList<PaintingTaskBrief>>>().apply {
            addSource(resource.liveData) { result ->
                value = when {
                    result == null || result.isLoading -> Resource.loading(null)
                    result.isSuccess && result.data != null -> {
                        tasks = ArrayList(result.data!!.fullList)
                        Resource.success(PagedLists.of(tasks))
                    }
                    else -> Resource.error(result.message, null)
                }
            }
        }
    }

    fun refresh() {
        resource.refreshTaskList(true)
    }

    /** A badge is unlocked once a picture that refers to it is finished. */
    fun isBadgeUnlocked(badgeKey: String?): Boolean {
        if (badgeKey.isNullOrEmpty()) return false
        return tasks.any { it.referenceBadgeKey == badgeKey && it.executeStatus == ExecuteStatus.Done }
    }

    companion object {
        const val LIST_KEY = "daily_badge"
    }
}
