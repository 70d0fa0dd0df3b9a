package com.norsalix.art.activity

import com.ixvonix.lib.BundleHelper
import com.ixvonix.lib.EventReporter
import com.ixvonix.lib.UnlockCallback
import com.norsalix.art.model.PaintingTaskBrief

/** Unlock of a user-made picture after its enter ad was already shown. */
class AltUnlockCallback : UnlockCallback {
    override fun onUnlocked(brief: PaintingTaskBrief) {
        EventReporter.logEvent(BundleHelper.create("cardName", brief.id), "RecommendList_Ugc_Unlock_AdShown")
    }
}
