package com.ixvonix.lib

/** Rewarded ads are offered for hints once the free ones are used up. */
object RewardAdSettings {
    @JvmField val isEnabled = true
}
