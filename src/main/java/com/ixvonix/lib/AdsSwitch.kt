package com.ixvonix.lib

/** Whether this session shows ads: off when ads are disabled for the app or the user is ad-free. */
class AdsSwitch private constructor() {
    @Volatile
    private var enabled = true

    val adsEnabled: Boolean get() = enabled && AdSettings.adEnabled

    fun updateAdsEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    companion object {
        @JvmField
        val instance = AdsSwitch()
    }
}
