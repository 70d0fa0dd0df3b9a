package com.ixvonix.lib

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedList
import com.google.android.material.tabs.TabLayoutMediator
import com.norsalix.art.activity.ModuleDetailActivity
import com.norsalix.art.activity.fragment.DailyTaskFragment
import com.norsalix.art.activity.fragment.PaintingTaskListContainerFragment
import com.norsalix.art.model.PaintingTaskBrief
import com.norsalix.art.tasklist.LibraryTaskData

/**
 * Task list observers of three screens, chosen by the target:
 * the module screen's list (kind 3) gets its collect flags and prices; the daily page's list
 * replaces its placeholders; the library's list of categories (kind 8) becomes the pager pages
 * and their tabs.
 */
class TaskListObserver private constructor(private val target: Any, private val kind: Int) :
    LambdaBase(1), OneArgFunction<Any?, Any?>, Observer<Any?> {

    constructor(activity: ModuleDetailActivity, kind: Int) : this(activity as Any, kind)

    constructor(fragment: PaintingTaskListContainerFragment, kind: Int) : this(fragment as Any, kind)

    constructor(fragment: DailyTaskFragment, activity: FragmentActivity) : this(fragment as Any, 0)

    override fun onChanged(value: Any?) {
        invoke(value)
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        when (val screen = target) {
            is ModuleDetailActivity -> showModuleTasks(screen, value as? PagedList<PaintingTaskBrief> ?: return null)
            is DailyTaskFragment -> {
                val tasks = (value as? Resource<*>)?.data as? PagedList<PaintingTaskBrief>
                screen.swipeRefresh?.isRefreshing = false
                if (tasks != null) {
                    // The paged list, which the calendar reads, replaces the placeholder rows.
                    screen.paintingTaskAdapter?.run { submitList(tasks); notifyDataSetChanged() }
                }
            }
            is PaintingTaskListContainerFragment -> showLibraryPages(screen, value as? List<LibraryTaskData> ?: return null)
        }
        return EventTrackerHolder.INSTANCE
    }

    private fun showLibraryPages(fragment: PaintingTaskListContainerFragment, pages: List<LibraryTaskData>) {
        fragment.libraryTaskList = ArrayList(pages)
        fragment.pagerAdapter.tasks = pages
        fragment.pagerAdapter.notifyDataSetChanged()
        // The pager gets its adapter with the first list, before the tabs attach to it.
        if (fragment.pager.adapter == null) {
            fragment.pager.adapter = fragment.pagerAdapter
        }
        // The tabs are attached once; later lists refresh them through the adapter.
        if (fragment.tabLayout.tabCount == 0) {
            TabLayoutMediator(fragment.tabLayout, fragment.pager) { tab, position ->
                tab.text = fragment.libraryTaskList?.getOrNull(position)?.title
            }.attach()
        }
        fragment.updateTabStyles(true)
    }

    companion object {
        /** Shows a module list: empty state, or the list with its collect flags and prices. */
        fun showModuleTasks(activity: ModuleDetailActivity, list: PagedList<PaintingTaskBrief>, append: Boolean = false) {
            if (list.isEmpty()) {
                activity.showEmptyView()
                return
            }
            ViewModelProvider(activity).get(PriceViewModel::class.java).setTasks(list)
            val callback = if (append) {
                ModuleDetailActivity.AppendTaskListCallback(activity, list)
            } else {
                ModuleDetailActivity.ReplaceTaskListCallback(activity, list)
            }
            CollectRepository.queryCollectedIds(activity, list, callback)
        }
    }
}
