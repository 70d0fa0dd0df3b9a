package com.norsalix.art.activity.fragment

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.norsalix.art.model.EventItem
import com.norsalix.art.model.EventType
import com.paint.by.numbers.coloring.book.theme.joker.R

/**
 * The event tab's horizontal list of theme events: every event that is not a card event (puzzle and
 * badge events, and the events with screens of their own, which EventFragment.openEvent opens by
 * key); the new event UI uses the larger item.
 */
class ThemeEventAdapter(private val context: Context, private val newUi: Boolean) : CardEventAdapter(context) {

    interface OnItemClickListener : CardEventAdapter.OnItemClickListener

    override fun accepts(item: EventItem): Boolean = item.type != EventType.CARD.type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(context).inflate(
            if (newUi) R.layout.item_event_theme_new else R.layout.item_event_card, parent, false))
}
