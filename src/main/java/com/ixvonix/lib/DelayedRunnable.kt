package com.ixvonix.lib

import android.view.View
import com.norsalix.art.activity.DiamondRewardFinishActivity

/**
 * Brings in the title of the diamond reward window once its layout is done (kind 7): the title
 * fades and grows in over 300 ms.
 */
class DelayedRunnable(private val activity: DiamondRewardFinishActivity, private val kind: Int) : Runnable {
    override fun run() {
        val title = activity.tvTitle ?: return
        title.visibility = View.VISIBLE
        title.alpha = 0f
        title.scaleX = 0.8f
        title.scaleY = 0.8f
        title.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(300L).start()
    }
}
