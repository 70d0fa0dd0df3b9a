package com.ixvonix.lib

import androidx.fragment.app.FragmentActivity
import com.norsalix.art.activity.fragment.MyWorksFragment

/**
 * Result of a sync started from My Works. Without an account the sign-in starts; otherwise the
 * panel shows the state the sync left.
 */
class StartSyncCallback(
    private val activity: FragmentActivity,
    private val fragment: MyWorksFragment
) : UploadManager.Callback {
    override fun onSignInRequired() {
        MyWorksFragment.launchLogin(fragment)
    }

    override fun onSyncOptional() {
        fragment.signInViewModel?.refresh()
    }

    override fun onSyncForced() {
        fragment.signInViewModel?.refresh()
    }

    override fun onError(throwable: Throwable) {
        ErrorReporter.report(throwable)
        fragment.signInViewModel?.refresh()
    }
}
