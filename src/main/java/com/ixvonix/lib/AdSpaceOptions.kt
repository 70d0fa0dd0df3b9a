package com.ixvonix.lib

/**
 * Per-space options. With shouldSaveCached a loaded ad stays cached for the next request of the
 * space; without it the space drops the ad once it has been shown or the space is destroyed.
 */
class AdSpaceOptions(@JvmField val shouldSaveCached: Boolean = false)
