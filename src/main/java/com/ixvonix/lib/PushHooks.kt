package com.ixvonix.lib

/** Receives push display and click events from the push SDK glue. */
class PushHooks private constructor() {
    interface Listener {
        fun onPushShown(pushId: String?)
        fun onPushClicked(pushId: String?)
    }

    var listener: Listener? = null

    fun notifyShown(pushId: String?) = listener?.onPushShown(pushId)
    fun notifyClicked(pushId: String?) = listener?.onPushClicked(pushId)

    companion object {
        @JvmField
        val instance = PushHooks()
    }
}
