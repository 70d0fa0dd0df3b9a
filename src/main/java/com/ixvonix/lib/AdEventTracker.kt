package com.ixvonix.lib

import android.os.Bundle

/** Analytics for ads shown on the painting screen. */
object AdEventTracker {
    /** Logs "<placement>_Ad_show", e.g. "unlockcolor_Ad_show". */
    @JvmStatic
    fun logAdShow(placement: String) {
        EventReporter.logEvent(Bundle().apply { putString("placement", placement) }, "${placement}_Ad_show")
    }
}
