package com.ixvonix.lib

/** Painting-screen features chosen at build time; the break reward as AppConfig says. */
object BuildFlags {
    @JvmField val enableBreakReward = AppConfig.enableBreakReward
    @JvmField val enablePropsEvent = false
    @JvmField val paintAnimEffect = false
}
