package com.norsalix.art.activity

import android.view.View
import com.ixvonix.lib.EventReporter

/** The close button over the banner hides the banner, itself and its divider for this visit. */
class AdCloseClickListener(private val activity: PaintingTaskActivity, private val divider: View?) :
    View.OnClickListener {
    override fun onClick(v: View) {
        v.visibility = View.GONE
        divider?.visibility = View.GONE
        activity.adView.visibility = View.GONE
        EventReporter.logEvent("PaintingTask_AdClose_onClick")
    }
}
