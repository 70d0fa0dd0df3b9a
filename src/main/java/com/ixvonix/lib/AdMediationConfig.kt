package com.ixvonix.lib

import android.os.Bundle

/** Switch and listener for ad mediation events (impressions and revenue per network). */
object AdMediationConfig {
    fun interface Listener {
        fun onMediationEvent(name: String, params: Bundle)
    }

    @JvmStatic var enabled = false
    @JvmStatic var listener: Listener? = null

    /** Passes the event on while mediation events are enabled. */
    @JvmStatic
    fun dispatch(name: String, params: Bundle) {
        if (enabled) listener?.onMediationEvent(name, params)
    }
}
