package com.ixvonix.lib

import android.os.MessageQueue
import androidx.fragment.app.Fragment

/**
 * Loads the search hot words once the library is idle; the search hint shows one of them.
 */
class FragmentIdleTask(private val fragment: Fragment, private val kind: Int) : MessageQueue.IdleHandler {
    override fun queueIdle(): Boolean {
        if (fragment.isAdded) {
            HotWordRepository.load()
        }
        return false
    }
}
