package com.ixvonix.lib

/**
 * Native ads in picture lists follow the app-wide ad switch (off for ad-free users).
 */
object NativeAdConfig {
    @JvmStatic
    val isEnabled: Boolean
        get() = AdsSwitch.instance.adsEnabled
}
