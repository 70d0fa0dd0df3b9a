package com.ixvonix.lib

import android.view.View
import com.norsalix.art.view.SearchAdapter

/**
 * The delete icon of "recent searches" clears them.
 */
class RecentDeleteClickHandler(private val holder: SearchAdapter.DeletableTitleHolder, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        holder.listener?.onRecentClearClick()
    }
}
