package com.ixvonix.lib

import java.util.Collections

/** Ids of pictures withdrawn from the catalogue; lists skip them. */
object BlockResManager {
    @JvmField
    val blockedSet: MutableSet<String> = Collections.synchronizedSet(HashSet())

    @JvmStatic
    fun isBlocked(id: String?): Boolean = id != null && id in blockedSet
}
