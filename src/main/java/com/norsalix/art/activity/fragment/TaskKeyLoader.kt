package com.norsalix.art.activity.fragment

import androidx.fragment.app.FragmentActivity
import com.ixvonix.lib.LibraryTaskRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reloads the library categories and then shows the tab of the given category key.
 */
class TaskKeyLoader(
    private val key: String?,
    private val activity: FragmentActivity,
    private val fragment: PaintingTaskListContainerFragment
) {
    suspend fun load() {
        withContext(Dispatchers.Main) {
            LibraryTaskRepository.getInstance().load(activity, true, false)
            if (fragment.isAdded) {
                fragment.selectTabByKey(key)
            }
        }
    }
}
