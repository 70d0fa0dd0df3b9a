package com.ixvonix.lib

/** The painting screen may show an interstitial on exit (from 50 % progress). */
object ExitAdConfig {
    @JvmField val enabled = true
}
