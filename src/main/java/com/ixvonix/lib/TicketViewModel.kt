package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.map

/**
 * The number of pictures the user finished, for My Works.
 */
class TicketViewModel(application: Application) : AndroidViewModel(application) {
    @JvmField
    val dataLiveData: Lazy<LiveData<Int>> = lazy {
        TaskRepository.getFinishedList().liveData.map { it.data?.size ?: 0 }
    }
}
