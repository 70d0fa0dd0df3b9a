package com.ixvonix.lib

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Refreshes the free VIP screen whenever its activity resumes, e.g. after painting a picture
 * that counts towards the daily tasks.
 */
class FreeVipLifecycleObserver(private val fragment: FreeVipFragment) : DefaultLifecycleObserver {

    override fun onResume(owner: LifecycleOwner) {
        if (fragment.isAdded) {
            fragment.refreshData()
        }
    }
}
