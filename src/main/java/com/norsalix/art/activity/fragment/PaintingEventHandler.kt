package com.norsalix.art.activity.fragment

import androidx.fragment.app.FragmentActivity

/**
 * Reacts to the painting screen's events in an open detail panel.
 */
class PaintingEventHandler(private val activity: FragmentActivity, private val fragment: TaskDetailFragment) : (String?) -> Unit {
    override fun invoke(event: String?) {
        when (event) {
            "dismiss" -> fragment.dismissAllowingStateLoss()
            "refresh" -> fragment.refreshViews()
        }
    }
}
