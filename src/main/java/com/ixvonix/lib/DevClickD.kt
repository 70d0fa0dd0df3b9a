/*
 * Fourth set of developer actions: sets debug flags, stores a puzzle event key, opens a task list
 * page, resets the daily guide, adds hints or shows the other-device login dialog.
 */
package com.ixvonix.lib

import android.view.View
import com.norsalix.art.activity.DeveloperActivity
import com.norsalix.art.activity.PaintingTaskListActivity
import com.norsalix.art.activity.fragment.LogInOnOtherDeviceDialog

/** Developer buttons, fourth group (kind is the button, see DeveloperActivity). */
class DevClickD(private val activity: DeveloperActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> DevTools.setFlag(activity, "prefDebugCardEventAd")
            1 -> PreferenceHelper.putString(activity, "prefDebugPuzzleEvent", activity.etPuzzleEventKey.text?.toString().orEmpty())
            2 -> DevTools.setFlag(activity, "prefDebugPuzzleRewardAd")
            3 -> DevTools.setFlag(activity, "prefDebugBadgePosterAd")
            // This static field is kept only in memory for the life of the process.
            4 -> DeveloperActivity.debugFlagY = true
            // The list key field, empty when blank, selects the subpage.
            5 -> activity.startActivity(
                PaintingTaskListActivity.createSubpageIntent(activity, activity.etListKey.text?.toString().orEmpty()),
            )
            // Writing false makes the daily guide count as not yet shown.
            6 -> PreferenceHelper.putBoolean(activity, "prefAlreadyShowDailyGuide", false)
            7 -> DevTools.addCount(activity, "prefHintCount", 10)
            8 -> DevTools.setFlag(activity, "prefDebugUnlockRewardLoading")
            else -> LogInOnOtherDeviceDialog().show(activity.supportFragmentManager, "log_in_on_other_device")
        }
    }
}
