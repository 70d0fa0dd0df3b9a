/*
 * Dialog callback that records where the daily badge list was entered from and then opens it as a
 * new activity.
 */
package com.ixvonix.lib

import androidx.fragment.app.FragmentActivity
import com.norsalix.art.activity.PaintingTaskListActivity
import com.norsalix.art.activity.fragment.DailyBadgeTaskListFragment
import com.norsalix.art.activity.fragment.DailyBadgeUnlockDialog
import com.norsalix.art.activity.fragment.PaintingTaskListContainerFragment

/**
 * After the daily badge is unlocked from the banner, the daily badge list opens.
 */
class DailyBadgeUnlockCallback(
    private val activity: FragmentActivity,
    private val fragment: PaintingTaskListContainerFragment
) : DailyBadgeUnlockDialog.Callback {
    override fun onUnlocked() {
        // Static field set before startActivity, so the value is already in place when the
        // launched screen is created.
        DailyBadgeTaskListFragment.enterSource = "banner"
        activity.startActivity(PaintingTaskListActivity.newIntent(activity, null, true))
    }
}
