/*
 * Shows a list of GIF items one at a time in a corner image view and forwards a tap to the
 * Listener method chosen by the shown item's type string. A Timer fires every ROTATE_MS and posts
 * each step to the handler, so index and the views change on that handler's thread.
 * showPromotion(true) freezes rotation and turns taps into onSubscribeClick until it is called
 * with false. A tap on the close icon sets a flag that stops show for the rest of this instance.
 */
package com.ixvonix.lib

import android.app.Activity
import android.os.Handler
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.bumptech.glide.Glide
import java.util.Timer
import java.util.TimerTask

/**
 * The library's corner player: shows the promotions one after another (every ROTATE_MS), and a tap
 * reports the shown one to the listener by its type. The close icon hides the player. While the
 * store promotion is on, the player shows it instead.
 */
class BottomLeftGifPlayer(
    private val activity: Activity,
    private val handler: Handler,
    private val content: AppCompatImageView,
    private val cancel: AppCompatImageView,
    val container: CoordinatorLayout
) {
    interface Listener {
        fun onAppTransferClick(name: String, gpUrl: String, promoteImage: String, brief: String, description: String)
        fun onThemeClick(key: String, label: String?)
        fun onEventClick(key: String?)
        fun onBadgeClick(badgeKey: String)
        fun onTaskClick(id: String, label: String?)
        fun onOpenUrl(url: String?)
        fun onSubscribeClick()
        fun onCategoryClick(category: String)
    }

    var listener: Listener? = null
    /**
     * The close icon cancels this timer, and start swaps in a new one.
     */
    var timer = Timer()
        private set
    private var items: List<GifItem> = emptyList()
    private var index = 0
    private var promotionShown = false
    /**
     * Set only by the close icon and never cleared; after that, show returns early, though
     * showPromotion(true) still makes the container visible.
     */
    private var closed = false

    init {
        cancel.setOnClickListener {
            closed = true
            container.visibility = View.GONE
            timer.cancel()
        }
        content.setOnClickListener { onClick() }
    }

    fun setItems(list: List<GifItem>) {
        items = list
        // Resetting to 0 keeps the index in range when the new list is shorter.
        index = 0
        if (!promotionShown) show()
    }

    /** Starts (again) after the screen came back; a cancelled timer cannot be reused. */
    fun start() {
        timer.cancel()
        timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                handler.post {
                    // Lists of zero or one item never rotate; with three items the index runs 0,
                    // 1, 2, 0.
                    if (items.size > 1 && !promotionShown) {
                        index = (index + 1) % items.size
                        show()
                    }
                }
            }
        }, ROTATE_MS, ROTATE_MS)
    }

    fun showPromotion(active: Boolean, imageRes: Int) {
        promotionShown = active
        if (active) {
            container.visibility = View.VISIBLE
            content.setImageResource(imageRes)
        } else {
            // Turning the promotion off redraws the current item, or hides the container when
            // there is none.
            show()
        }
    }

    private fun show() {
        if (closed) return
        val item = items.getOrNull(index)
        if (item == null) {
            // With no item, the container stays visible only while the promotion image is using
            // it.
            if (!promotionShown) container.visibility = View.GONE
            return
        }
        container.visibility = View.VISIBLE
        // The GIF is not loaded when ContextChecks rejects the activity.
        if (ContextChecks.isValid(activity)) {
            Glide.with(activity).asGif().load(item.gif).into(content)
        }
    }

    private fun onClick() {
        val listener = listener ?: return
        if (promotionShown) {
            listener.onSubscribeClick()
            return
        }
        val item = items.getOrNull(index) ?: return
        // Unknown types do nothing.
        when (item.type) {
            "app" -> listener.onAppTransferClick(item.name, item.gpUrl, item.promoteImage, item.brief, item.description)
            "theme" -> listener.onThemeClick(item.key, item.label)
            "event" -> listener.onEventClick(item.key)
            "badge" -> listener.onBadgeClick(item.key)
            "task" -> listener.onTaskClick(item.key, item.label)
            "url" -> listener.onOpenUrl(item.key)
            "subscribe" -> listener.onSubscribeClick()
            "category" -> listener.onCategoryClick(item.key)
        }
    }

    companion object {
        const val ROTATE_MS = 5000L
    }
}
