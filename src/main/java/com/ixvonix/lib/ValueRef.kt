package com.ixvonix.lib

/** A float an animator listener captures on its first frame and reuses on later ones. */
class ValueRef {
    var value = 0f
    var isSet = false

    /** The captured value, capturing compute() the first time. */
    fun getOrSet(compute: () -> Float): Float {
        if (!isSet) {
            value = compute()
            isSet = true
        }
        return value
    }
}
