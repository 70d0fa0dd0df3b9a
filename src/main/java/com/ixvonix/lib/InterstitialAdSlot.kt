package com.ixvonix.lib

import android.app.Activity

/** The exit interstitial of the painting screen (the exit-detail ad space). */
class InterstitialAdSlot {
    private val space: AdSpace
        get() = AdSpaceRegistry.exitDetailAdSpace

    fun isLoaded(): Boolean = space.isLoaded()

    /** Whether the space's show frequency lets it show now; force skips the frequency count. */
    fun canShow(force: Boolean): Boolean = space.isAvailable(force)

    fun show(activity: Activity, callback: AdManager.AdCallback?) {
        space.show(activity, callback)
    }
}
