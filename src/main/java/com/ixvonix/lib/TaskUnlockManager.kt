package com.ixvonix.lib

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Future

/**
 * Pending picture unlocks of the finished screen: a task marked pending has an unlock on its way
 * (ad or purchase); its running work can be cancelled through unlockStates.
 */
object TaskUnlockManager {
    @JvmField
    val unlockStates: MutableMap<String, Future<*>> = ConcurrentHashMap()

    private val pending = HashSet<String>()

    /** The repository is the screen's, kept for the log; pending marks live here. */
    @JvmStatic
    fun markPending(repository: Any?, taskId: String) {
        synchronized(pending) { pending.add(taskId) }
    }

    @JvmStatic
    fun isPending(taskId: String): Boolean = synchronized(pending) { taskId in pending }

    /** Drops finished or cancelled unlock work. */
    @JvmStatic
    fun refresh() {
        unlockStates.entries.removeAll { it.value.isDone }
    }
}
