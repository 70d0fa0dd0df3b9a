package com.ixvonix.lib

import androidx.lifecycle.Observer
import com.norsalix.art.activity.ModuleDetailActivity
import com.norsalix.art.database.entity.UnlockTaskInfo

/**
 * Unlocked pictures for ModuleDetailActivity (kind 2): the list marks pictures as paid in the
 * adapter and leaves them out of the buy-all price.
 */
class ThemeStateObserver(private val activity: ModuleDetailActivity, private val kind: Int) :
    Observer<List<UnlockTaskInfo>> {

    override fun onChanged(value: List<UnlockTaskInfo>) {
        activity.unlockTaskInfos = value
        activity.paintingTaskAdapter.setUnlockTasks(value)
        activity.updateBuyAllPrice()
    }
}
