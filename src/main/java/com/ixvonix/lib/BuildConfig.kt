package com.ixvonix.lib

/** Build constants of the library: not the kids' edition, no global paint bucket. */
object BuildConfig {
    @JvmField val KIDS_APP = false
    @JvmField val enableGlobalBucket = false
}
