package com.ixvonix.lib

import com.norsalix.art.activity.FeedbackActivity

/** Submit is enabled while at least one reason is checked. */
class FeedbackAdapterListener(private val activity: FeedbackActivity) {
    fun onSelectionChanged(checkedCount: Int) {
        activity.tvSubmit?.isEnabled = checkedCount > 0
    }
}
