/*
 * Click handler that starts the badge quest screen from the given activity, then logs an analytics
 * event marking the tap as coming from the gallery icon.
 */
package com.ixvonix.lib

import android.app.Activity
import android.view.View
import androidx.core.os.bundleOf
import com.norsalix.art.activity.BadgeQuestActivity
import com.norsalix.art.activity.fragment.PaintingTaskListContainerFragment

/**
 * The badge-quest icon of the library opens the badge quest list.
 */
class BadgeQuestClickListener(
    private val kind: Int,
    private val fragment: PaintingTaskListContainerFragment,
    private val activity: Activity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.startActivity(BadgeQuestActivity.Launcher.createIntent(activity, false))
        // Logged on every click, repeated taps included, since the listener keeps no state.
        Analytics.logEvent(bundleOf("from" to "gallery_icon"), "BadgeTask_Entry_onClick")
    }
}
