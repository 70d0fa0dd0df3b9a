package com.ixvonix.lib

import android.view.View
import com.norsalix.art.activity.PaintingTaskListActivity
import com.norsalix.art.activity.fragment.PaintingTaskListContainerFragment

/**
 * The daily icon of the library opens the daily page.
 */
class DailyEntryClickListener(private val fragment: PaintingTaskListContainerFragment, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        val activity = fragment.activity ?: return
        fragment.startActivity(PaintingTaskListActivity.Launcher.createSubpageIntent(activity, "daily"))
        Analytics.logEvent("Gallery_DailyIcon_onClick")
    }
}
