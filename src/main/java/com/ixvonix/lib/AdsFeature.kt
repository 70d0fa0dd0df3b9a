package com.ixvonix.lib

/**
 * Whether opening a picture from a list may be preceded by an ad (the enter ad); read from
 * AppConfig when the class loads.
 */
object AdsFeature {
    @JvmField
    val enabled: Boolean = AppConfig.enterAdEnabled == true
}
