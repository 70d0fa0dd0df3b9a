package com.norsalix.art.activity

import com.ixvonix.lib.AdManager
import com.ixvonix.lib.EventReporter

/** Logs the close of a painting-screen interstitial. */
class AdDismissCallback : AdManager.AdCallback() {
    override fun onAdDismissed() {
        EventReporter.logAdDismissed("painting")
    }
}
