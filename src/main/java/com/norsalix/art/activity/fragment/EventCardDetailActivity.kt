package com.norsalix.art.activity.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.norsalix.art.activity.BaseAdActivity
import com.norsalix.art.activity.EventScreen
import com.norsalix.art.model.EventType

/**
 * Detail screen of one card event (of a puzzle event as EventPuzzleDetailActivity), opened from the
 * event tab's recommendation with the event's id: the event's screen (EventScreen) once the event
 * list holds that id.
 */
open class EventCardDetailActivity(private val type: EventType = EventType.CARD) : BaseAdActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventScreen.show(this, type)
    }

    companion object {
        const val EXTRA_EVENT_ID = EventScreen.EXTRA_EVENT_ID
        const val EXTRA_FROM = "extra_from"
        const val EXTRA_FROM_PUSH = "extra_from_push"

        fun start(context: Context, eventId: String, from: String, fromPush: Boolean) =
            start(context, EventCardDetailActivity::class.java, eventId, from, fromPush)

        fun start(context: Context, screen: Class<out EventCardDetailActivity>, eventId: String, from: String, fromPush: Boolean) {
            val intent = Intent(context, screen)
                .putExtra(EXTRA_EVENT_ID, eventId)
                .putExtra(EXTRA_FROM, from)
                .putExtra(EXTRA_FROM_PUSH, fromPush)
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
