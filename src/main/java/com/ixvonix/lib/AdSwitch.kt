package com.ixvonix.lib

/** Whether opening a picture from a list may show an enter ad first. */
object AdSwitch {
    @JvmField val enabled = true
    @JvmField val isTaskClickAd = true
}
