package com.ixvonix.lib

/**
 * What this build of the app ships with. The purchase states (isVip, isSubscribed) start as "not
 * purchased"; only the billing code may set them.
 */
object AppConfig {
    @JvmField val enableDeepLink = true
    @JvmField val enableEvent = true
    @JvmField val enableEaster = true
    @JvmField val enableDaily = true
    @JvmField val enableAttribution = true
    @JvmField val paintAnimEffect = false
    @JvmField val switchAutoChangeColor = true
    @JvmField val doubleHints = true
    @JvmField val disableIAB = false
    @JvmField val enableNewEventTab = false
    @JvmField val enableTreasureChest = false
    @JvmField var isVip = false
    @JvmField var isSubscribed = false
    @JvmField val enterAdOncePerTask = true
    @JvmField val enterAdEnabled = true
    @JvmField val enterAdTracking = true
    @JvmField val enableCollect = true
    @JvmField val enableWaterMarkAD = true
    @JvmField val enableAchievement = true
    @JvmField val showCollectionTab = true
    @JvmField val enableAdTicket = true
    @JvmField val fullscreenDetailDialog = false
    @JvmField val enableBucket = true
    @JvmField val enableBreakReward = true
    /** The global-bucket build (one bucket count for all pictures) turns this on. */
    @JvmField var enableGlobalBucket = false
    @JvmField val enableTaskInfo = false

    @JvmStatic
    fun isThemeApp(): Boolean = false

    @JvmStatic
    fun isThemeEnabled(): Boolean = true
}
