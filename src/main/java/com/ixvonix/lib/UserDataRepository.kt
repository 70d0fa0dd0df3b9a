package com.ixvonix.lib

/**
 * The user's own picture lists (in progress and finished).
 */
object UserDataRepository {
    object Loader {
        /** Rebuilds the lists from this device's saved progress. */
        @JvmStatic
        fun reload() {
            TaskRepository.getMyWorksList().reset()
            TaskRepository.getFinishedList().reset()
        }
    }
}
