/*
 * Acts as the diamond confirmation listener for one recommended picture: confirming charges the
 * price, then starts the picture through the card listener.
 */
package com.norsalix.art.activity

import com.norsalix.art.activity.fragment.DiamondConfirmDialog
import com.norsalix.art.model.PaintingTaskBrief

/** Confirming the diamond price pays for the recommended picture and opens it. */
class UgcCardCallback(
    private val activity: TaskFinishedWithRecommendListActivity,
    private val price: Int,
    private val listener: CardActionListener,
    private val brief: PaintingTaskBrief,
    private val host: TaskFinishedWithRecommendListActivity,
) : DiamondConfirmDialog.Listener {
    override fun onConfirm() {
        // A null diamond view model and a refused spend both leave the picture unopened, because
        // only an exact true passes.
        if (activity.diamondViewModel?.spend(price) == true) {
            listener.launchTask(brief, true)
        }
    }
}
