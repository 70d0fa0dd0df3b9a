package com.ixvonix.lib

import com.norsalix.art.ad.AdManager

/** The ad units tried for an ad location, in order. */
object AdPlacements {
    @JvmStatic
    fun of(location: String): List<AdPlacement> {
        val name = location.removePrefix("ad_location_")
        return when {
            name.startsWith("unlock") -> (1..3).map { AdPlacement(AdManager.getAdId("admob_reward_ad_enter_detail_$it"), "reward") }
            name == "enter_list_activity" || name == "splash" -> listOf(AdPlacement(AdManager.getAdId("admob_ad_id_splash_ins"), "interstitial"))
            else -> listOf(AdPlacement(AdManager.getAdId("admob_reward_ad_$name"), "reward"))
        }
    }

    /** True when the placement is served through AppLovin MAX. */
    @JvmStatic
    fun isEnabled(placement: String): Boolean = AdManager.isEnabled(placement)
}
