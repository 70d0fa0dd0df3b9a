/*
 * The adapter keeps the events in items and reports an endless count, so the carousel can scroll
 * without end. Each adapter position is mapped back onto the list by modulo. Each bind adds the
 * event's id to visibleEventIds, and a click hands the bound event to onClick.
 */
package com.ixvonix.lib

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.norsalix.art.model.EventItem
import com.paint.by.numbers.coloring.book.theme.joker.R

/**
 * Carousel of recommended events. It pages endlessly (positions wrap around the list) and records
 * which event ids have been bound, i.e. shown.
 */
class RecommendEventAdapter(
    private val context: Context,
    private val onClick: (EventItem) -> kotlin.Unit
) : RecyclerView.Adapter<RecommendEventAdapter.Holder>() {

    val items = ArrayList<EventItem>()
    val visibleEventIds = LinkedHashSet<String>()

    fun submitList(list: List<EventItem>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Int.MAX_VALUE makes scrolling endless; an empty list gives 0, so the modulo below never runs
     * on size 0.
     */
    override fun getItemCount(): Int = if (items.isEmpty()) 0 else Int.MAX_VALUE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_event_card, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // With 3 items, position 7 gives 7 % 3 = 1, the second event.
        val item = items[position % items.size]
        // The set keeps each id once however often the carousel wraps, and submitList does not
        // clear it.
        visibleEventIds.add(item.id)
        holder.title.text = item.name ?: ""
        holder.duration.text = item.startDate
        // Glide.with rejects a destroyed activity, so no load is started once the context is gone.
        if (context.isContextAlive()) {
            Glide.with(context).load(item.banner).into(holder.preview)
        }
        holder.itemView.setOnClickListener { onClick(item) }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val preview: AppCompatImageView = view.findViewById(R.id.iv_preview)
        val title: AppCompatTextView = view.findViewById(R.id.tv_title)
        val duration: AppCompatTextView = view.findViewById(R.id.tv_duration)
    }
}
