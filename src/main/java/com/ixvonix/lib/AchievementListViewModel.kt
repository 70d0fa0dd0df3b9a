package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.norsalix.art.model.Achievement

/**
 * The honour list: each achievement's reached level (milestones passed) and collected level
 * (rewards already taken, kept per achievement in preferences). Rebuilt when the finished list
 * changes or SyncHolder asks for a refresh.
 */
class AchievementListViewModel @JvmOverloads constructor(application: Application, val mode: Int = 0) :
    AndroidViewModel(application) {

    private var finishedCount = 0

    val achievementListData: LiveData<List<Achievement>> = MediatorLiveData<List<Achievement>>().apply {
        addSource(TaskRepository.getFinishedList().liveData) { res ->
            finishedCount = res?.data?.size ?: 0
            value = achievements(getApplication(), finishedCount)
        }
        addSource(SyncHolder.sync.version) { value = achievements(getApplication(), finishedCount) }
    }

    companion object {
        const val FINISHED_PICTURES = 1
        const val COLLECTED_PICTURES = 2
        private val FINISH_MILESTONES = intArrayOf(1, 5, 10, 20, 50, 100)
        private val COLLECT_MILESTONES = intArrayOf(1, 5, 10, 20)

        /** The honour list with finishedCount pictures finished; also My Works' badge row. */
        @JvmStatic
        fun achievements(app: Application, finishedCount: Int): List<Achievement> {
            val collected = PreferenceHelper.getStringSet(app, "prefCollectTaskIds").size
            return listOf(
                achievement(app, FINISHED_PICTURES, 0, FINISH_MILESTONES.count { finishedCount >= it }),
                achievement(app, COLLECTED_PICTURES, 1, COLLECT_MILESTONES.count { collected >= it })
            )
        }

        private fun achievement(app: Application, id: Int, rewardType: Int, reached: Int): Achievement {
            val taken = PreferenceHelper.getInt(app, 0, Achievement.prefKey(id))
            return Achievement(id, rewardType, reached, taken.coerceAtMost(reached))
        }
    }
}
