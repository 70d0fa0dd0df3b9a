package com.ixvonix.lib

import androidx.lifecycle.Observer
import com.norsalix.art.activity.fragment.MyWorksFragment
import com.norsalix.art.model.Achievement
import com.paint.by.numbers.coloring.book.theme.joker.R

/**
 * What My Works shows of its models. Kind 0 gets the achievements: the badge row lists them and
 * the number of levels reached is the badges earned; kind 1 the number of pictures synced so far,
 * shown in the "syncing" line.
 */
class ObserverCallback(private val fragment: MyWorksFragment, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        if (kind == 0) {
            @Suppress("UNCHECKED_CAST")
            val badges = value as List<Achievement>
            fragment.achievementAdapter?.setItems(badges)
            fragment.syncedBadgeCountValue?.text = badges.sumOf { it.achieveLevel }.toString()
        } else if (fragment.isAdded) {
            fragment.syncingDescription?.text = fragment.getString(R.string.log_in_syncing, value as Int? ?: 0)
        }
    }
}
