package com.ixvonix.lib

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.norsalix.art.model.EventAllItemList

/**
 * The events behind the library's event banner.
 */
class EventBannerViewModel : ViewModel() {
    val events: LiveData<Resource<EventAllItemList>> = TaskRepository.eventDataSource.eventList

    companion object {
        /** The banner key of the pumpkin event, whose banner opens the daily badge list. */
        @JvmStatic
        fun bannerKey(): String = "pumpkin_event"
    }
}
