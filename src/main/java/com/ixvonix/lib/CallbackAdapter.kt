package com.ixvonix.lib

import io.reactivex.functions.Consumer

/** Adapts an error callback to Rx's Consumer; [kind] tags which callback site it serves. */
class CallbackAdapter(private val callback: DefaultResultCallback, val kind: Int) : Consumer<Throwable> {
    override fun accept(error: Throwable) = callback.onError(error)
}
