package com.norsalix.art.ad

import com.ixvonix.lib.AdFrequencyController

/**
 * Per-placement ad data that PaintingApplication loads from AdPlacementStore at startup, keyed by
 * the placements AdFrequencyController knows. Access is synchronized on [preloaded].
 */
object AdPreloadCache {
    @JvmField
    val placements: List<String> = AdFrequencyController.adPlacements.toList()

    @JvmField
    val preloaded: MutableMap<String, Any> = HashMap()
}
