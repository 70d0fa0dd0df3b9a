package com.norsalix.art.activity.fragment

import androidx.core.os.bundleOf

/**
 * The lit daily badge offered from the library's banner: BadgeLightDialog whose go button reports
 * the unlock to the callback.
 */
class DailyBadgeUnlockDialog : BadgeLightDialog() {
    interface Callback {
        fun onUnlocked()
    }

    var callback: Callback? = null

    override fun onGo() {
        callback?.onUnlocked()
    }

    companion object {
        fun newInstance(lightUrl: String, callback: Callback): DailyBadgeUnlockDialog =
            DailyBadgeUnlockDialog().apply {
                arguments = bundleOf(BadgeLightDialog.KEY_URL to lightUrl)
                this.callback = callback
            }
    }
}
