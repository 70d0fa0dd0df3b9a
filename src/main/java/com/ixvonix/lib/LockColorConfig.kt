package com.ixvonix.lib

/** Locking the last colour of a picture behind a rewarded ad; off in this build. */
object LockColorConfig {
    @JvmField var isUnlockByAdEnabled = false
}
