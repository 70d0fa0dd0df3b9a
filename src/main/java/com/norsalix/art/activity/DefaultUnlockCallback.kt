package com.norsalix.art.activity

import com.ixvonix.lib.EventReporter
import com.ixvonix.lib.UnlockCallback
import com.norsalix.art.model.PaintingTaskBrief

/** Unlock of a user-made picture from the recommend list when it was never started. */
class DefaultUnlockCallback : UnlockCallback {
    override fun onUnlocked(brief: PaintingTaskBrief) {
        EventReporter.logEvent(com.ixvonix.lib.BundleHelper.create("cardName", brief.id), "RecommendList_Ugc_Unlock")
    }
}
