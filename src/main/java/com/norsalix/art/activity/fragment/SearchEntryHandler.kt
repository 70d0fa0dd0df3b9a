package com.norsalix.art.activity.fragment

import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.ixvonix.lib.Analytics
import com.norsalix.art.activity.SearchActivity
import com.paint.by.numbers.coloring.book.theme.joker.R

/**
 * Shows or hides the library's search entry as the search hint state says; the entry and the hint
 * text both open the search screen.
 */
class SearchEntryHandler(
    private val searchEntry: ImageView?,
    private val fragment: PaintingTaskListContainerFragment,
    private val root: View,
    private val activity: FragmentActivity
) : (Boolean?) -> Unit {
    override fun invoke(enabled: Boolean?) {
        val visibility = if (enabled == true) View.VISIBLE else View.GONE
        searchEntry?.visibility = visibility
        val hint = root.findViewById<android.widget.TextView>(R.id.tv_search_hint)
        hint?.visibility = visibility
        fragment.searchHintView = hint
        val open = View.OnClickListener {
            activity.startActivity(Intent(activity, SearchActivity::class.java))
            Analytics.logEvent("Gallery_Search_onClick")
        }
        searchEntry?.setOnClickListener(open)
        hint?.setOnClickListener(open)
    }
}
