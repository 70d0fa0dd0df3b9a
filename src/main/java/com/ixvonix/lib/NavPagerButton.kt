/*
 * Image button that jumps a ViewPager2 to a chosen page. After setPager, each tap builds a popup
 * menu with one item per adapter page and moves the pager to the one picked.
 */
package com.ixvonix.lib

import android.content.Context
import android.util.AttributeSet
import android.widget.PopupMenu
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewpager2.widget.ViewPager2
import com.norsalix.art.activity.fragment.PaintingTaskPagerAdapter

/**
 * Drop-down of the library's pages: a tap lists the tabs, and the chosen one is shown.
 */
class NavPagerButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {
    private var pager: ViewPager2? = null

    init {
        setOnClickListener { showPages() }
    }

    fun setPager(pager: ViewPager2) {
        this.pager = pager
    }

    private fun showPages() {
        // Taps before setPager, or while the pager has no adapter, do nothing.
        val pager = pager ?: return
        val adapter = pager.adapter ?: return
        // Titles come only from a PaintingTaskPagerAdapter. Other adapters, or a missing title at
        // an index, fall back to the 1-based number, so page 0 reads "1".
        val titles = (adapter as? PaintingTaskPagerAdapter)?.tasks?.map { it.title }
        val menu = PopupMenu(context, this)
        for (i in 0 until adapter.itemCount) {
            // The item id is the page index, which the click handler reuses as the target page.
            menu.menu.add(0, i, i, titles?.getOrNull(i) ?: (i + 1).toString())
        }
        menu.setOnMenuItemClickListener { item ->
            pager.currentItem = item.itemId
            true
        }
        menu.show()
    }
}
