package com.ixvonix.lib

/**
 * Feature flags read once, on first use.
 */
object LazyFlags {
    /** The props store replaces the other stores. */
    @JvmField
    val enableEventPropsStore: Lazy<Boolean> = lazy { FeatureFlags.eventPropsEnabled.value }
}
