package com.ixvonix.lib

import androidx.lifecycle.Observer
import androidx.paging.PagedList
import com.norsalix.art.activity.ModuleDetailActivity
import com.norsalix.art.model.PaintingTaskBrief

/**
 * Theme task list of ModuleDetailActivity (kind 0). A list arriving while more pages were
 * requested is appended; otherwise it replaces the shown one.
 */
class ThemeTaskListObserver(private val kind: Int, private val activity: ModuleDetailActivity, private val moduleKey: String) :
    Observer<PagedList<PaintingTaskBrief>> {

    override fun onChanged(value: PagedList<PaintingTaskBrief>) {
        activity.pendingThemeRefresh = false
        val append = activity.isLoadingMore
        activity.isLoadingMore = false
        TaskListObserver.showModuleTasks(activity, value, append)
    }
}
