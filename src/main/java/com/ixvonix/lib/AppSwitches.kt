package com.ixvonix.lib

/**
 * Library features of this build. Most follow AppConfig; the banner carousel, diamond store and
 * badge quests are on in this build.
 */
object AppSwitches {
    @JvmStatic val enableBanner: Boolean get() = true
    @JvmStatic val enableDiamondStore: Boolean get() = true
    @JvmStatic val enableBadgeQuest: Boolean get() = AppConfig.enableAchievement == true
    @JvmStatic val disableIAB: Boolean get() = AppConfig.disableIAB == true
    @JvmStatic val enableDeepLink: Boolean get() = AppConfig.enableDeepLink == true
    @JvmStatic val enableAchievement: Boolean get() = AppConfig.enableAchievement == true
    @JvmStatic val enableEvent: Boolean get() = AppConfig.enableEvent == true
}
