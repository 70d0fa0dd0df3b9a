package com.norsalix.art.activity.fragment

import android.content.Context
import com.norsalix.art.model.EventType

/** Detail screen of one puzzle event: EventCardDetailActivity's screen for the puzzle type. */
class EventPuzzleDetailActivity : EventCardDetailActivity(EventType.PUZZLE) {

    companion object {
        fun start(context: Context, eventId: String, from: String, fromPush: Boolean) =
            EventCardDetailActivity.start(context, EventPuzzleDetailActivity::class.java, eventId, from, fromPush)
    }
}
