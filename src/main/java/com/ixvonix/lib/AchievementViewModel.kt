package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.norsalix.art.model.Achievement

/**
 * My Works' badge row: the achievements of the honour list with the levels reached by the pictures
 * finished so far.
 */
class AchievementViewModel @JvmOverloads constructor(application: Application, val type: Int = 0) :
    AndroidViewModel(application) {
    private val state: LiveData<List<Achievement>> = TaskRepository.getFinishedList().liveData.map { res ->
        AchievementListViewModel.achievements(getApplication(), res.data?.size ?: 0)
    }

    fun getStateLiveData(): LiveData<List<Achievement>> = state
}
