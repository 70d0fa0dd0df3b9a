package com.ixvonix.lib

/** Premium (no enter ads) is "not purchased" until the billing code says otherwise. */
object PremiumState {
    @JvmField var isPremium = false
}
