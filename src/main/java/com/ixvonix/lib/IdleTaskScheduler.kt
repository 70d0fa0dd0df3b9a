package com.ixvonix.lib

import android.os.Looper
import android.os.MessageQueue

/**
 * Runs work when the main looper is idle, so the first frames of a screen are not delayed.
 * Handlers are kept per owner (keyed by its toString()) so the owner can remove the ones still
 * pending when its view goes away.
 */
object IdleTaskScheduler {
    @JvmField
    val handlers: MutableMap<String, MutableList<MessageQueue.IdleHandler>> = HashMap()

    @JvmStatic
    fun post(owner: Any, task: MessageQueue.IdleHandler) {
        handlers.getOrPut(owner.toString()) { ArrayList() }.add(task)
        Looper.myQueue().addIdleHandler(task)
    }
}
