package com.norsalix.art.activity.fragment

import androidx.fragment.app.FragmentActivity

/**
 * Picture rows show the props count, so a change of the props inventory re-binds the visible page.
 */
class InventoryChangeHandler(
    private val activity: FragmentActivity,
    private val fragment: PaintingTaskListContainerFragment
) : (Int?) -> Unit {
    override fun invoke(count: Int?) {
        if (fragment.view == null || activity.isFinishing) {
            return
        }
        val page = fragment.pagerAdapter.findFragment(fragment.pager.currentItem)
        page?.rvList?.adapter?.notifyDataSetChanged()
    }
}
