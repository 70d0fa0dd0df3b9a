package com.ixvonix.lib

/**
 * A counted SDK metric with its tags.
 */
internal class CountEvent(val name: String) {
    val tags = LinkedHashMap<String, String>()

    fun withTag(key: String, value: String): CountEvent {
        tags[key] = value
        return this
    }
}
