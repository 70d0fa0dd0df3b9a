package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.norsalix.art.model.EventAllItemList

/**
 * The running and past events.
 */
class EventListViewModel(application: Application) : AndroidViewModel(application) {
    val currentEvents: LiveData<Resource<EventAllItemList>> = TaskRepository.eventDataSource.eventList
    val pastEvents: LiveData<Resource<EventAllItemList>> = TaskRepository.eventDataSource.pastEventList

    /** This model's own copy of the running events: one observer may watch it from two screens' lifecycles. */
    private val eventListCopy = MediatorLiveData<Resource<EventAllItemList>>().apply {
        addSource(currentEvents) { value = it }
    }

    fun eventList(): LiveData<Resource<EventAllItemList>> = eventListCopy
}
