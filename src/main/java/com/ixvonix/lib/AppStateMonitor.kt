package com.ixvonix.lib

/** Screens that want to hear when the app moves between foreground and background. */
object AppStateMonitor {
    @JvmField
    val listeners: MutableList<AppListener> = ArrayList()

    @JvmStatic
    fun notifyForeground(foreground: Boolean) {
        for (listener in ArrayList(listeners)) listener.onAppStateChanged(foreground)
    }
}
