/*
 * Lets the painting task list take part in PopViewManager's pop-up scheduling at priority 10. The
 * collect hint is allowed only when no feature flag blocks it, no unlock reward dialog is showing,
 * the current pager page exists and the collect dialog view model agrees. A refresh reloads that
 * page, scrolls it to the top, raises its loading flag unless loading is disabled, and then
 * reports the pop-up handled.
 */
package com.norsalix.art.activity.fragment

import com.ixvonix.lib.FeatureFlags
import com.ixvonix.lib.PopViewCallback
import com.ixvonix.lib.PopViewManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PaintingPopViewCallback(owner: PaintingTaskListContainerFragment) : PopViewCallback {

    private val owner = owner

    override fun getPriority(): Int = 10

    override fun canShowCollectHint(isFirstCollectDone: Boolean): Boolean {
        if (FeatureFlags.isHintBlocked()) {
            return false
        }

        if (UnlockRewardDialog.isShowing) return false

        val pagerAdapter = owner.pager.adapter as? PaintingTaskPagerAdapter
        // The page fragment is looked up only to check that it exists; another adapter type or a
        // missing page yields false.
        val f = pagerAdapter?.findFragment(owner.pager.currentItem)
            ?: return false
        if (!owner.collectDialogViewModel.canShowCollectHint()) return false
        return true
    }

    override fun refreshCurrentPage() {
        val pagerAdapter = owner.pager.adapter as? PaintingTaskPagerAdapter
        val f = pagerAdapter?.findFragment(owner.pager.currentItem)
        if (f != null) {
            f.reloadData()
            f.recyclerView?.scrollToPosition(0)

            CoroutineScope(Job()).launch {
                if (!FeatureFlags.isLoadingDisabled()) {
                    f.loading.value = true
                }
            }
        }

        // Runs whether or not a page was found, so the manager is notified even when nothing was
        // refreshed.
        PopViewManager.onPopViewHandled()
    }

}
