package com.norsalix.art.activity.fragment

import com.ixvonix.lib.PopupChain

/**
 * Popup-chain step: the one-time collect hint, when the library pages are ready.
 */
class CollectHintPopupTask(private val fragment: PaintingTaskListContainerFragment) : PopupChain.Task {
    override fun canShow(): Boolean =
        fragment.isAdded && fragment.isPagerReady && fragment.isTabsReady &&
            fragment.collectDialogViewModel.canShowCollectHint()

    override fun show(done: () -> Unit) {
        fragment.showCollectHintIfNeeded()
        done()
    }
}
