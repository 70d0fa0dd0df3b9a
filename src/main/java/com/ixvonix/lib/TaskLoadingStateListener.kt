package com.ixvonix.lib

/** Told once the painting view has drawn its picture for the first time. */
interface TaskLoadingStateListener {
    fun onTaskLoaded()
}
