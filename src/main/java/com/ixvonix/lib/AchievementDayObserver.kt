package com.ixvonix.lib

import android.view.View
import androidx.lifecycle.Observer
import com.norsalix.art.activity.fragment.PaintingTaskListContainerFragment

/**
 * The return-day panel has eight levels; it shows while the user's run of days is within them.
 */
class AchievementDayObserver(private val fragment: PaintingTaskListContainerFragment, private val kind: Int) : Observer<Int> {
    override fun onChanged(value: Int) {
        fragment.achievementReturnDayContainer?.visibility = if (value in 1..8) View.VISIBLE else View.GONE
    }
}
