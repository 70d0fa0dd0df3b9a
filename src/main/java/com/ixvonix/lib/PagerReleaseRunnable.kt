package com.ixvonix.lib

import com.norsalix.art.activity.fragment.PaintingTaskListContainerFragment

/**
 * Runs after the library view is destroyed: the pager drops its adapter so the page fragments are
 * not kept by the old view.
 */
class PagerReleaseRunnable(private val fragment: PaintingTaskListContainerFragment, private val kind: Int) : Runnable {
    override fun run() {
        fragment.pager.adapter = null
    }
}
