package com.norsalix.art.activity

import com.norsalix.art.activity.fragment.AchievementUnfinishedDialog

/**
 * "Go" on the not-yet-reached achievement dialog: leaves the honour screen for the picture library,
 * where the achievement can be worked on.
 */
class AchievementUnfinishedCallback(private val activity: AchievementActivity) : AchievementUnfinishedDialog.Callback {
    override fun onGo() {
        activity.startActivity(PaintingTaskListActivity.newIntent(activity))
        activity.finish()
    }
}
