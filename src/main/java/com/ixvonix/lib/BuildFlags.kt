package com.ixvonix.lib

/** Painting-screen features chosen at build time; all off in this build. */
object BuildFlags {
    @JvmField val enableBreakReward = false
    @JvmField val enablePropsEvent = false
    @JvmField val paintAnimEffect = false
}
