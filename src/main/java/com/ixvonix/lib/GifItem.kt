package com.ixvonix.lib

/**
 * One promotion of the library's corner GIF player, as the server lists it. type says what a tap
 * does: "theme", "event", "badge", "task", "url", "subscribe", "category" or "app".
 */
class GifItem(
    val type: String = "",
    val key: String = "",
    val label: String? = null,
    val gif: String = "",
    val name: String = "",
    val gpUrl: String = "",
    val promoteImage: String = "",
    val brief: String = "",
    val description: String = ""
)
