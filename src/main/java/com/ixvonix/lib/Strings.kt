package com.ixvonix.lib

/**
 * Small text builders.
 */
object Strings {
    /** A builder that already holds the prefix, for texts such as "+10". */
    @JvmStatic
    fun prefixed(prefix: Char): StringBuilder = StringBuilder().append(prefix)
}
