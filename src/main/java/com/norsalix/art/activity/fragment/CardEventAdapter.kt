/*
 * A ListAdapter of EventItem that submitList narrows through accepts, so subclasses change which
 * event type is shown by overriding one method. DIFF matches old and new entries by id and
 * compares them by equality to decide which rows to rebind. Each row shows the name, a
 * start-to-end date string and the banner, and a tap passes the item to onItemClickListener.
 */
package com.norsalix.art.activity.fragment

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ixvonix.lib.isContextAlive
import com.norsalix.art.model.EventItem
import com.norsalix.art.model.EventType
import com.paint.by.numbers.coloring.book.theme.joker.R

/**
 * The event tab's horizontal list of card events: banner, name and dates; a tap reports the event.
 */
open class CardEventAdapter(private val context: Context) :
    ListAdapter<EventItem, CardEventAdapter.Holder>(DIFF) {

    interface OnItemClickListener {
        fun onItemClick(item: EventItem)
    }

    var onItemClickListener: OnItemClickListener? = null

    /** Which events this list shows; the card list shows card events. */
    open fun accepts(item: EventItem): Boolean = item.type == EventType.CARD.type

    /**
     * Filters before diffing; three events of which one is a card leave one row, and null clears
     * the list.
     */
    override fun submitList(list: List<EventItem>?) {
        super.submitList(list?.filter { accepts(it) })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_event_card, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        // A null name shows as an empty title instead of the row's previous one.
        holder.title.text = item.name ?: ""
        holder.duration.text = context.getString(R.string.string_dash_string, item.startDate, item.endDate)
        // When the context is no longer alive, Glide is skipped and a recycled row keeps the
        // banner it last showed.
        if (context.isContextAlive()) {
            Glide.with(context).load(item.banner).into(holder.preview)
        }
        // Set on each bind, so a recycled row reports its current item.
        holder.itemView.setOnClickListener { onItemClickListener?.onItemClick(item) }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val preview: AppCompatImageView = view.findViewById(R.id.iv_preview)
        val title: AppCompatTextView = view.findViewById(R.id.tv_title)
        val duration: AppCompatTextView = view.findViewById(R.id.tv_duration)
    }

    companion object {
        val DIFF = object : DiffUtil.ItemCallback<EventItem>() {
            // Equal ids mean the same event; areContentsTheSame then uses equals, so any changed
            // field rebinds the row.
            override fun areItemsTheSame(oldItem: EventItem, newItem: EventItem) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: EventItem, newItem: EventItem) = oldItem == newItem
        }
    }
}
