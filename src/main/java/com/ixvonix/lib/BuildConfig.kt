package com.ixvonix.lib

/** Build constants of the library: not the kids' edition; the global bucket as AppConfig says. */
object BuildConfig {
    @JvmField val KIDS_APP = false
    val enableGlobalBucket: Boolean
        get() = AppConfig.enableGlobalBucket
}
