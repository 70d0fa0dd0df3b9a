package com.norsalix.art.activity.fragment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Shows the collect hint on the first picture of a library page, once.
 */
class CollectHintTask(private val fragment: PaintingTaskListFragment) {
    suspend fun run() = withContext(Dispatchers.Main) {
        if (fragment.isAdded) {
            fragment.showCollectHint()
        }
    }
}
