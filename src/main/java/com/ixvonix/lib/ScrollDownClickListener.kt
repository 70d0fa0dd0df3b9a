package com.ixvonix.lib

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.paint.by.numbers.coloring.book.theme.joker.R

/**
 * The "scroll down" hint of the detail panel scrolls the recommendation list into view.
 */
class ScrollDownClickListener(private val root: View, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val list = root.findViewById<RecyclerView>(R.id.rv_recommend_list) ?: return
        list.smoothScrollBy(0, root.height / 2)
    }
}
