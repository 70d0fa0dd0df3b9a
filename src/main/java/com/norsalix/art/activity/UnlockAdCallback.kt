package com.norsalix.art.activity

import com.ixvonix.lib.AdManager
import com.norsalix.art.model.PaintingTaskBrief

/** The unlock ad of a recommended picture: once it closes the picture opens. */
class UnlockAdCallback(
    private val activity: TaskFinishedWithRecommendListActivity,
    private val brief: PaintingTaskBrief,
    private val from: String,
    private val position: Int,
) : AdManager.AdCallback() {
    override fun onAdDismissed() {
        activity.unlockTask(position, brief, from)
    }
}
