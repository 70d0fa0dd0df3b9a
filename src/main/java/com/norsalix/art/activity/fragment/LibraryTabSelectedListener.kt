package com.norsalix.art.activity.fragment

import androidx.core.os.bundleOf
import com.google.android.material.tabs.TabLayout
import com.ixvonix.lib.Analytics

/**
 * Tab taps of the library move the pager and restyle the tabs; tapping the current tab again
 * scrolls its list to the top.
 */
class LibraryTabSelectedListener(private val fragment: PaintingTaskListContainerFragment) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        fragment.selectTab(tab.position, true)
        fragment.updateTabStyles(true)
        val key = fragment.libraryTaskList?.getOrNull(tab.position)?.key
        Analytics.logEvent(bundleOf("tab" to key), "Gallery_Tab_onClick")
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
        fragment.scrollToTop()
    }
}
