package com.ixvonix.lib

/**
 * Offers a screen's popups one at a time, in order: the first that can show shows, and the next is
 * tried only when it is done. The chain stops once its owner is gone.
 */
object PopupChain {
    interface Task {
        fun canShow(): Boolean
        fun show(done: () -> kotlin.Unit)
    }

    class State {
        @Volatile
        var showing: Boolean = false
    }

    @JvmField
    val current = State()

    @JvmStatic
    fun start(owner: WeakPopupOwner, tasks: List<Task>) {
        next(owner, tasks.iterator())
    }

    private fun next(owner: WeakPopupOwner, tasks: Iterator<Task>) {
        while (owner.isAlive() && tasks.hasNext()) {
            val task = tasks.next()
            if (task.canShow()) {
                current.showing = true
                task.show {
                    current.showing = false
                    next(owner, tasks)
                }
                return
            }
        }
        current.showing = false
    }
}
