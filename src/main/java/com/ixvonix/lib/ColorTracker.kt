package com.ixvonix.lib

/** Whether a reward animation (gift, card award, break reward) holds the painting screen. */
class ColorTracker {
    var rewardShown = false

    val isBusy: Boolean
        get() = rewardShown
}
