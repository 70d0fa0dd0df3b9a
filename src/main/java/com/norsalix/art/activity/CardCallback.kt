package com.norsalix.art.activity

import com.ixvonix.lib.UsageStats

/** Counts that the finished screen's recommend list became ready for taps (feature 5). */
class CardCallback {
    init {
        UsageStats.record(5)
    }
}
