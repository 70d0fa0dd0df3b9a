package com.ixvonix.lib

import androidx.lifecycle.MutableLiveData

/**
 * Shared by the home screen's pages: isBlocking is true while something covers the library (the
 * collect hint waits for it to turn false); skipNext suppresses the hint once, e.g. after leaving
 * for an event screen.
 */
class CollectHintState {
    var skipNext: Boolean = false
    val isBlocking = MutableLiveData(false)
}
