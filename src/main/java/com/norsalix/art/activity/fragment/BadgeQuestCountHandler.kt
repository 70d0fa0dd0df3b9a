package com.norsalix.art.activity.fragment

import android.view.View
import android.widget.TextView

/**
 * Shows how many badge quests can be claimed on the library's badge-quest icon.
 */
class BadgeQuestCountHandler(private val badgeQuestView: View?) : (Int?) -> Unit {
    override fun invoke(count: Int?) {
        val view = badgeQuestView ?: return
        view.visibility = View.VISIBLE
        view.isSelected = (count ?: 0) > 0
        if (view is TextView) {
            view.text = if ((count ?: 0) > 0) count.toString() else ""
        }
    }
}
