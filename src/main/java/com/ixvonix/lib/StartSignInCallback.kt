package com.ixvonix.lib

import androidx.fragment.app.FragmentActivity
import com.norsalix.art.activity.fragment.MyWorksFragment

/**
 * Result of a sign-in started from My Works: success starts the sync, failure clears the pending
 * flag so the button works again.
 */
class StartSignInCallback(
    private val activity: FragmentActivity,
    private val fragment: MyWorksFragment
) : AccountManager.Listener {
    override fun onSignInSuccess() {
        fragment.signInInProgress = false
        MyWorksFragment.launchSync(fragment, false)
    }

    override fun onSignInFailed() {
        fragment.signInInProgress = false
    }
}
