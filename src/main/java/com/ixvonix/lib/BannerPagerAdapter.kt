package com.ixvonix.lib

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.norsalix.art.activity.fragment.PaintingTaskListContainerFragment
import com.norsalix.art.banner.BannerInfoTheme
import com.norsalix.art.model.PaintingTaskBrief
import com.paint.by.numbers.coloring.book.theme.joker.R

/**
 * The library banner carousel. With more than one banner the pages repeat LOOPS times, so the
 * user can swipe either way from the middle. A tap calls the listener as the banner's type says.
 */
class BannerPagerAdapter(
    private val activity: FragmentActivity,
    private val fragment: PaintingTaskListContainerFragment
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface Listener {
        fun onMoreTasksClick()
        fun onOpenUrl(url: String?)
        fun onPurchaseClick(sku: String)
        fun onSubscribeClick()
        fun onThemeClick(key: String, label: String?, theme: BannerInfoTheme)
        fun onEventClick(key: String)
        fun onDailyBadgeClick(key: String)
        fun onCategoryClick(key: String, label: String?)
        fun onAppTransferClick(name: String, gpUrl: String, promoteImage: String, brief: String, description: String, position: Int, id: String)
        fun onAdClick()
        fun onTaskClick(brief: PaintingTaskBrief)
        fun onCustomClick()
        fun onBannerKeyClick(key: String)
    }

    var listener: Listener? = null
    val bannerItems = ArrayList<BannerItem>()
    /** How many children a grouped banner moves on at each rotation. */
    var rotationStep = 1
    /** The picture of the daily badge banner, when one is running. */
    var dailyBadgeBrief: PaintingTaskBrief? = null
    /** Shown for a banner without an image. */
    var defaultBannerRes = 0

    fun realCount(): Int = bannerItems.size

    fun getBanner(index: Int): BannerItem? = bannerItems.getOrNull(index)

    fun setBanners(items: ArrayList<BannerItem>) {
        bannerItems.clear()
        bannerItems.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = if (realCount() > 1) realCount() * LOOPS else realCount()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_banner, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val index = position % realCount().coerceAtLeast(1)
        val item = getBanner(index) ?: return
        val banner = item.current()
        val image = holder.itemView.findViewById<ImageView>(R.id.iv_banner) ?: return
        val url = banner.theme.bannerImage
        if (url.isNullOrEmpty() || !ContextChecks.isValid(activity)) {
            if (defaultBannerRes != 0) image.setImageResource(defaultBannerRes)
        } else {
            Glide.with(activity).load(url).into(image)
        }
        holder.itemView.setOnClickListener { onBannerClick(banner.type, banner.theme, index) }
    }

    /**
     * The type picks the callback: the listener's callbacks in their order, numbered so that the
     * app offer is 11 (BannerItem.TYPE_APP, as the exit dialog reads it), from 3 (more tasks) to 15
     * (banner key). The banner's id is the key, URL, SKU or picture the callback takes.
     */
    private fun onBannerClick(type: Int, theme: BannerInfoTheme, index: Int) {
        val listener = listener ?: return
        val key = theme.id ?: ""
        when (type) {
            3 -> listener.onMoreTasksClick()
            4 -> listener.onOpenUrl(theme.id)
            5 -> listener.onPurchaseClick(key)
            6 -> listener.onSubscribeClick()
            7 -> listener.onThemeClick(theme.id ?: return, theme.title, theme)
            8 -> listener.onEventClick(key)
            9 -> listener.onDailyBadgeClick(key)
            10 -> listener.onCategoryClick(key, theme.title)
            BannerItem.TYPE_APP -> {
                val id = theme.appId ?: theme.packageName ?: return
                listener.onAppTransferClick(
                    theme.title ?: "", "market://details?id=" + theme.packageName, theme.bannerImage ?: "",
                    theme.title ?: "", theme.description ?: "", index, id
                )
            }
            12 -> listener.onAdClick()
            13 -> listener.onTaskClick(PaintingTaskBrief(theme.id ?: return))
            14 -> listener.onCustomClick()
            15 -> listener.onBannerKeyClick(key)
        }
    }

    companion object {
        const val LOOPS = 200
    }
}
