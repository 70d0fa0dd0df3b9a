package com.norsalix.art.activity.fragment

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.norsalix.art.model.EventItem
import com.norsalix.art.model.EventType
import com.paint.by.numbers.coloring.book.theme.joker.R

/**
 * The event tab's horizontal list of theme (puzzle) events; the new event UI uses the larger item.
 */
class ThemeEventAdapter(private val context: Context, private val newUi: Boolean) : CardEventAdapter(context) {

    interface OnItemClickListener : CardEventAdapter.OnItemClickListener

    override fun accepts(item: EventItem): Boolean = item.type == EventType.PUZZLE.type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(context).inflate(
            if (newUi) R.layout.item_event_theme_new else R.layout.item_event_card, parent, false))
}
