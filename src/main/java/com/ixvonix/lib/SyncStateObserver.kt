package com.ixvonix.lib

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.norsalix.art.activity.fragment.MyWorksFragment

/**
 * Switches the sync panel of My Works between "syncing" and "synced at <time>".
 */
class SyncStateObserver(
    private val kind: Int,
    private val activity: FragmentActivity,
    private val fragment: MyWorksFragment
) : Observer<String?> {
    override fun onChanged(value: String?) {
        if (value == null) {
            return
        }
        if (value == SignInViewModel.SYNCING) {
            fragment.showSyncingState()
        } else {
            fragment.showSyncedState(value)
        }
    }
}
