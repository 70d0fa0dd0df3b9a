package com.ixvonix.lib

/**
 * User flags read by the module and local task screens. Each one follows AppConfig, which
 * reflects the real billing state and the enter-ad settings, so nothing here grants VIP.
 */
object UserState {
    val isVip: Boolean
        get() = AppConfig.isSubscribed

    val isPremiumMember: Boolean
        get() = AppConfig.isSubscribed

    /** When false, tasks are not recorded as having shown their enter ad unless forced. */
    val enterAdRecordEnabled: Boolean
        get() = AppConfig.enterAdTracking

    val alwaysRecordEnterAd: Boolean
        get() = AppConfig.enterAdTracking
}
