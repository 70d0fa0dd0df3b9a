/*
 * Passes each mediation event name and its bundle unchanged to Firebase Analytics, using the
 * context from ContextProvider.
 */
package com.ixvonix.lib

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/** Forwards ad mediation events to analytics. */
class MediationEventListener : AdMediationConfig.Listener {
    override fun onMediationEvent(name: String, params: Bundle) {
        FirebaseAnalytics.getInstance(ContextProvider.get()).logEvent(name, params)
    }
}
