package com.norsalix.art.activity.fragment

import android.content.Context
import android.content.Intent
import com.norsalix.art.activity.BaseAdActivity

/**
 * Detail screen of one card event, opened from the event tab's recommendation. Like the other event
 * screens it is a shell: it carries the event id and source in its intent.
 */
class EventCardDetailActivity : BaseAdActivity() {

    val eventId: String? get() = intent.getStringExtra(EXTRA_EVENT_ID)

    companion object {
        const val EXTRA_EVENT_ID = "extra_event_id"
        const val EXTRA_FROM = "extra_from"
        const val EXTRA_FROM_PUSH = "extra_from_push"

        fun start(context: Context, eventId: String, from: String, fromPush: Boolean) {
            val intent = Intent(context, EventCardDetailActivity::class.java)
                .putExtra(EXTRA_EVENT_ID, eventId)
                .putExtra(EXTRA_FROM, from)
                .putExtra(EXTRA_FROM_PUSH, fromPush)
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
