package com.norsalix.art.activity

import android.content.Context
import android.content.Intent
import com.ixvonix.lib.AchievementListViewModel

/**
 * Celebration screen of a reached achievement level. Like the event screens it is a shell that
 * carries the achievement id in its intent.
 */
class AchievementFinishActivity : BaseAdActivity() {

    val achievementId: Int get() = intent.getIntExtra(EXTRA_ACHIEVEMENT_ID, 0)

    companion object {
        const val EXTRA_ACHIEVEMENT_ID = "achievement_id"

        /** Only the achievements of the honour list have a celebration screen. */
        @JvmStatic
        fun canFinish(achievementId: Int): Boolean =
            achievementId == AchievementListViewModel.FINISHED_PICTURES ||
                achievementId == AchievementListViewModel.COLLECTED_PICTURES

        @JvmStatic
        fun createIntent(achievementId: Int, context: Context): Intent =
            Intent(context, AchievementFinishActivity::class.java).putExtra(EXTRA_ACHIEVEMENT_ID, achievementId)
    }
}
