package com.ixvonix.lib

/**
 * Locking the last colour of a new picture behind a rewarded ad ("ad_lock_color"); on in this
 * build.
 */
object LockColorConfig {
    @JvmField var isUnlockByAdEnabled = true
}
