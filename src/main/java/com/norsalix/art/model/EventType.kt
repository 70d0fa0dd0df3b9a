package com.norsalix.art.model

/**
 * Kinds of event, with the type code the server uses in EventItem.type.
 */
enum class EventType(val type: Int) {
    CARD(1),
    PUZZLE(2),
    BADGE(3)
}
