package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.norsalix.art.model.PaintingTaskBrief

/**
 * The daily pictures, for screens that show a daily picture's date.
 */
class DailyViewModel(application: Application) : AndroidViewModel(application) {
    val dailyList: LiveData<Resource<List<PaintingTaskBrief>>>
        get() = TaskRepository.getDailyList().liveData
}
