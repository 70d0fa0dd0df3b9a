package com.ixvonix.lib

/**
 * A screen that can show the collect hint when [PopViewManager] gives it the turn.
 */
interface PopViewCallback {
    /** Higher goes first. */
    fun getPriority(): Int

    fun canShowCollectHint(isFirstCollectDone: Boolean): Boolean

    /** Reloads the visible page; must end with [PopViewManager.onPopViewHandled]. */
    fun refreshCurrentPage()
}
