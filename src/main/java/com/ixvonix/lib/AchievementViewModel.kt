package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.map

/**
 * Badges earned by finishing pictures: one per milestone reached (1, 5, 10, 20, 50, 100).
 */
class AchievementViewModel @JvmOverloads constructor(application: Application, val type: Int = 0) :
    AndroidViewModel(application) {
    private val state: LiveData<Int> = TaskRepository.getFinishedList().liveData.map { res ->
        val finished = res.data?.size ?: 0
        MILESTONES.count { finished >= it }
    }

    fun getStateLiveData(): LiveData<Int> = state

    companion object {
        private val MILESTONES = intArrayOf(1, 5, 10, 20, 50, 100)
    }
}
