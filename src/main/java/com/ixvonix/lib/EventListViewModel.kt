package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.norsalix.art.model.EventAllItemList

/**
 * The running and past events.
 */
class EventListViewModel(application: Application) : AndroidViewModel(application) {
    val currentEvents: LiveData<Resource<EventAllItemList>> = TaskRepository.eventDataSource.eventList
    val pastEvents: LiveData<Resource<EventAllItemList>> = TaskRepository.eventDataSource.pastEventList

    fun eventList(): LiveData<Resource<EventAllItemList>> = currentEvents
}
