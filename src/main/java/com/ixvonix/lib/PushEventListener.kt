/*
 * Turns each push shown or clicked callback into an analytics event named Push_onShow or
 * Push_onClick, carrying the push id.
 */
package com.ixvonix.lib

import android.os.Bundle

/** Reports push impressions and clicks to analytics. */
class PushEventListener : PushHooks.Listener {
    override fun onPushShown(pushId: String?) = log("Push_onShow", pushId)

    override fun onPushClicked(pushId: String?) = log("Push_onClick", pushId)

    private fun log(event: String, pushId: String?) {
        // A null id is sent as an empty string, so the id parameter is always present.
        val bundle = Bundle().apply { putString("id", pushId ?: "") }
        EventReporter.logEvent(bundle, event)
    }
}
