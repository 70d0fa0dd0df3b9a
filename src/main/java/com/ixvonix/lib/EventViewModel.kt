package com.ixvonix.lib

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.norsalix.art.model.EventAllItemList
import com.norsalix.art.model.EventItem
import com.norsalix.art.model.EventType

/**
 * The event tab's lists, all drawn from EventDataManager's event list: card events, puzzle
 * events, everything, and the event to recommend.
 */
open class EventViewModel(application: Application) : AndroidViewModel(application) {

    private fun ofType(type: EventType): LiveData<Resource<EventAllItemList>> =
        EventDataManager.getEvents().map { res ->
            Resource(res.status, res.data?.let { all -> EventAllItemList(all.eventItemList?.filter { it.type == type.type }) }, res.message)
        }

    val cardEventList: LiveData<Resource<EventAllItemList>> = ofType(EventType.CARD)
    val puzzleEventList: LiveData<Resource<EventAllItemList>> = ofType(EventType.PUZZLE)

    /** Every event, once the list has loaded. */
    val eventList: LiveData<List<EventItem>?> = EventDataManager.getEvents().map { it.data?.eventItemList }

    private val recommend: LiveData<Resource<EventItem>> = EventDataManager.getEvents().map { res ->
        Resource(res.status, res.data?.eventItemList?.firstOrNull { it.type == EventType.CARD.type || it.type == EventType.PUZZLE.type }, res.message)
    }

    /** The first card or puzzle event of the list, to feature at the top of the tab. */
    fun getRecommendEvent(): LiveData<Resource<EventItem>>? = recommend
}
