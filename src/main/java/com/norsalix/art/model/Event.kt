package com.norsalix.art.model

/**
 * Events with their own screens, by the key the server sends in EventItem.event.
 */
enum class Event(val key: String) {
    XMAS_KEY("xmas"),
    PRINCESS_EVENT("princess"),
    FURIOUS_RACING_EVENT("furious_racing"),
    CONSTELLATIONS_2023("constellations_2023");

    companion object {
        /** The event whose key is key, or null. */
        @JvmStatic
        fun of(key: String?): Event? = values().firstOrNull { it.key == key }
    }
}
