package com.norsalix.art.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.ixvonix.lib.AchievementListViewModel
import com.paint.by.numbers.coloring.book.theme.joker.R

/**
 * Celebration screen of a reached achievement level: the finish animation
 * (AchievementFinishAnimationView) until the user closes it.
 */
class AchievementFinishActivity : BaseAdActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_achievement_finish)
        findViewById<View>(R.id.tv_confirm).setOnClickListener { finish() }
    }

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
