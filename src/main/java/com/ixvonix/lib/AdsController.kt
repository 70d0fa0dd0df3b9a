package com.ixvonix.lib

/**
 * Turns ads on or off for the purchase screens; the switch itself is AdsSwitch.
 */
class AdsController private constructor() {

    fun setAdsEnabled(enabled: Boolean) {
        AdsSwitch.instance.updateAdsEnabled(enabled)
    }

    companion object {
        @JvmField
        val instance = AdsController()
    }
}
