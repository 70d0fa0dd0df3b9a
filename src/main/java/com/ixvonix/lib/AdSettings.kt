package com.ixvonix.lib

import com.applovin.mediation.MaxAdRevenueListener

/** Process-wide ad switches set once at startup. */
object AdSettings {
    /** Shows the ad unit id on each ad, for testers. */
    @JvmStatic var showAdId = false
    @JvmStatic var adEnabled = true
    @JvmStatic var paidEventListener: MaxAdRevenueListener? = null
}
