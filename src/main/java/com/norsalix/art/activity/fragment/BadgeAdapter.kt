/*
 * When built with a FragmentActivity, the adapter gets that activity's BadgeQuestViewModel and
 * observes load(), replacing the whole list on each emission. With any other Context, nothing
 * shows until setItems is called. Rows load their image with Glide and pass taps to itemListener.
 */
package com.norsalix.art.activity.fragment

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ixvonix.lib.BadgeInfo
import com.ixvonix.lib.BadgeQuestViewModel
import com.ixvonix.lib.BadgeQuestViewModelFactory
import com.ixvonix.lib.isContextAlive
import com.paint.by.numbers.coloring.book.theme.joker.R

/**
 * Grid of collected badges: tapping a badge opens its detail, its download button saves it. The
 * collected tab hands it nothing, so it loads the collected badges itself.
 */
class BadgeAdapter(private val context: Context) : RecyclerView.Adapter<BadgeAdapter.Holder>() {

    interface Listener {
        fun onItemClicked(badgeInfo: BadgeInfo)
        fun onDownloadClicked(badgeInfo: BadgeInfo)
    }

    var itemListener: Listener? = null
    private val items = ArrayList<BadgeInfo>()

    /**
     * The activity is the lifecycle owner, so updates stop once it is destroyed. A non-activity
     * context makes the safe cast skip loading silently.
     */
    init {
        (context as? FragmentActivity)?.let { activity ->
            ViewModelProvider(activity, BadgeQuestViewModelFactory(activity.application)).get(BadgeQuestViewModel::class.java)
                .load().observe(activity) { setItems(it) }
        }
    }

    fun setItems(list: List<BadgeInfo>) {
        // Clearing first means a new list replaces the old one instead of appending. No diff is
        // computed, so every row is redrawn.
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_badge_collected, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val badge = items[position]
        // Glide.with throws for a destroyed activity. Skipping the call leaves a recycled row
        // showing its previous image.
        if (context.isContextAlive()) {
            Glide.with(context).load(badge.downloadUrl).into(holder.image)
        }
        // itemListener is read at click time, so setting it after binding still takes effect.
        holder.itemView.setOnClickListener { itemListener?.onItemClicked(badge) }
        holder.download.setOnClickListener { itemListener?.onDownloadClicked(badge) }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val image: AppCompatImageView = view.findViewById(R.id.iv_badge)
        val download: View = view.findViewById(R.id.tv_download)
    }
}
