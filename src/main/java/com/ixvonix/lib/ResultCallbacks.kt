package com.ixvonix.lib

/**
 * Callbacks of work that ends with one result or one error.
 */
object ResultCallbacks {
    interface Callback {
        fun onSuccess(result: Any?)
        fun onError(error: Throwable)
    }
}
