package com.ixvonix.lib

import androidx.lifecycle.Observer
import com.norsalix.art.activity.fragment.MyWorksFragment

/**
 * Shows the number of finished pictures on the "done" tab and in the sync panel.
 */
class AchievementCountObserver(private val fragment: MyWorksFragment, private val kind: Int) : Observer<Int?> {
    override fun onChanged(value: Int?) {
        val text = (value ?: 0).toString()
        fragment.tvTabDoneCount?.text = text
        fragment.syncedFinishedPicturesValue?.text = text
    }
}
