package com.ixvonix.lib

/** Countries that get the full ad and store setup (upper-case ISO codes). */
object CountryConfig {
    @JvmField
    val countries: Set<String> = setOf("US", "GB", "CA", "AU", "NZ", "DE", "FR", "JP", "KR", "NL", "SE", "NO", "DK", "CH")
}
