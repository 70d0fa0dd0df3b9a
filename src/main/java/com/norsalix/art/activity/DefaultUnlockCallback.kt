package com.norsalix.art.activity

import com.ixvonix.lib.BundleHelper
import com.ixvonix.lib.EventReporter
import com.ixvonix.lib.UnlockCallback
import com.norsalix.art.model.PaintingTaskBrief

/**
 * Unlock of a user-made picture from the recommend list when it was never started; as
 * AltUnlockCallback, after its enter ad was already shown. Each logs its own event.
 */
open class DefaultUnlockCallback(private val event: String = "RecommendList_Ugc_Unlock") : UnlockCallback {
    override fun onUnlocked(brief: PaintingTaskBrief) {
        EventReporter.logEvent(BundleHelper.create("cardName", brief.id), event)
    }
}
