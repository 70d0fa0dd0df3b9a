package com.ixvonix.lib

import io.reactivex.functions.Consumer
import io.reactivex.plugins.RxJavaPlugins

/** Global handler for Rx errors that have no subscriber left to receive them. */
object ResultDispatcher {
    @JvmStatic
    var handler: Consumer<in Throwable>? = null
        set(value) {
            field = value
            RxJavaPlugins.setErrorHandler(value)
        }
}
