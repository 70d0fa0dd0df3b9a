package com.ixvonix.lib

/** Monitor held around bulk database writes so they do not interleave. */
object DatabaseLock {
    @JvmField
    val lock = Any()
}
