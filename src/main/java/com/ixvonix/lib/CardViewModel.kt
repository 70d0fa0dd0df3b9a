/*
 * Exposes as a StateFlow whether the shared events list holds a card-type event.
 */
package com.ixvonix.lib

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.norsalix.art.model.EventAllItemList
import com.norsalix.art.model.EventType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Whether a card event is running, from the events list.
 */
class CardViewModel : ViewModel() {
    private val state = MutableStateFlow(false)
    private val source = TaskRepository.eventDataSource.eventList
    /**
     * A missing resource, data or item list counts as false.
     */
    private val observer = Observer<Resource<EventAllItemList>> { res ->
        state.value = res.data?.eventItemList?.any { it.type == EventType.CARD.type } == true
    }

    val cardState: StateFlow<Boolean> get() = state

    init {
        source.observeForever(observer)
    }

    /**
     * observeForever is not tied to a lifecycle, so without this removal the shared LiveData keeps
     * this view model alive.
     */
    override fun onCleared() {
        source.removeObserver(observer)
    }
}
