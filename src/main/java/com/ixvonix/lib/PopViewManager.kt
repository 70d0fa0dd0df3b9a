package com.ixvonix.lib

/**
 * Gives registered screens their turn to show the collect hint, one at a time by priority.
 */
object PopViewManager {
    private val waiting = mutableListOf<PopViewCallback>()
    private var busy = false

    @JvmStatic
    fun register(callback: PopViewCallback) {
        synchronized(waiting) { waiting.add(callback) }
    }

    /** Starts the next turn unless one is running. */
    @JvmStatic
    fun showNext(isFirstCollectDone: Boolean) {
        val next = synchronized(waiting) {
            if (busy) return
            waiting.sortByDescending { it.getPriority() }
            waiting.firstOrNull { it.canShowCollectHint(isFirstCollectDone) }?.also {
                waiting.remove(it)
                busy = true
            }
        } ?: return
        next.refreshCurrentPage()
    }

    /** The current screen is done; the next may go. */
    @JvmStatic
    fun onPopViewHandled() {
        synchronized(waiting) { busy = false }
    }
}
