package com.norsalix.art.activity

import com.ixvonix.lib.Section

/**
 * Runs when the bucket's meteor lands: the region it flew to is filled, and while auto painting
 * goes on the next meteor is sent to another empty region; with none left auto painting stops.
 */
class BucketFillCallback(private val section: Section, private val activity: PaintingTaskActivity) : Runnable {
    override fun run() {
        activity.colorSession?.paintSection(section, activity.colorSelectListener, true)
        if (activity.paintBuckInfo.autoPainting && activity.isActivityActive) {
            val next = activity.paintingTask?.randomlySelectUnexecutedSection()
            if (next != null) {
                activity.autoPaintSection(next)
            } else {
                activity.paintBuckInfo.autoPainting = false
                activity.autoPaintEnabled = false
            }
        }
    }
}
