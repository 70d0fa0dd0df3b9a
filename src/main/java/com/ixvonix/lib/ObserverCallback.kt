package com.ixvonix.lib

import androidx.lifecycle.Observer
import com.norsalix.art.activity.fragment.MyWorksFragment
import com.paint.by.numbers.coloring.book.theme.joker.R

/**
 * Counts shown on My Works. Kind 0 gets the number of badges earned; kind 1 the number of pictures
 * synced so far, shown in the "syncing" line.
 */
class ObserverCallback(private val fragment: MyWorksFragment, private val kind: Int) : Observer<Int?> {
    override fun onChanged(value: Int?) {
        val count = value ?: 0
        if (kind == 0) {
            fragment.syncedBadgeCountValue?.text = count.toString()
        } else if (fragment.isAdded) {
            fragment.syncingDescription?.text = fragment.getString(R.string.log_in_syncing, count)
        }
    }
}
