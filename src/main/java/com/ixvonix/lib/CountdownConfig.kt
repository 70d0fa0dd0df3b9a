package com.ixvonix.lib

/** Whether the painting screen runs its reward-ad wait timer (the "auto paint" timer). */
object CountdownConfig {
    @JvmStatic
    fun isEnabled(): Boolean = true
}
