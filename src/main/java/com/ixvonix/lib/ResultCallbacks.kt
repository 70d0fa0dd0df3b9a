package com.ixvonix.lib

/**
 * Callbacks of work that ends with one result or one error.
 */
object ResultCallbacks {
    /** CollectRepository.Callback for a result of any type. */
    interface Callback : CollectRepository.Callback<Any?>
}
