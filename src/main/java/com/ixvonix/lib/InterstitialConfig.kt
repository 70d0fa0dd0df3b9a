package com.ixvonix.lib

/**
 * Whether screens preload and show their interstitial before opening a detail screen. The ad
 * space itself still applies the ad switch and its show frequency.
 */
object InterstitialConfig {
    @JvmField
    var enabled = true
}
