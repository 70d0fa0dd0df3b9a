package com.ixvonix.lib

/**
 * Services shared by the SDK's loaders.
 */
internal object SdkServices {
    /** Counts load outcomes per ad format. */
    class LoadEventTracker {
        private val counts = HashMap<String, Int>()

        @Synchronized
        fun track(outcome: String) {
            counts[outcome] = (counts[outcome] ?: 0) + 1
        }

        @Synchronized
        fun count(outcome: String): Int = counts[outcome] ?: 0
    }

    val loadEventTracker: Lazy<LoadEventTracker> = lazy { LoadEventTracker() }
}
