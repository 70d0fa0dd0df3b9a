package com.norsalix.art.activity.fragment

import com.ixvonix.lib.AdSpace
import com.ixvonix.lib.AdSpaceRegistry

/** The ad spaces a picture unlock may use, tried in order: rewarded first, then interstitial. */
object UnlockDialogState {
    @JvmStatic
    val unlockAdSpaces: List<AdSpace> by lazy {
        listOf(AdSpaceRegistry.unlockRewardAdSpace, AdSpaceRegistry.unlockInterstitialAdSpace)
    }
}
