package com.ixvonix.lib

import android.view.View
import com.norsalix.art.activity.PaintingTaskActivity
import com.paint.by.numbers.coloring.book.theme.joker.R

/**
 * The global bucket button: with buckets left one is spent and auto painting starts; without any
 * the bucket reward ad is offered.
 */
class GlobalBucketClickListener(private val activity: PaintingTaskActivity, private val mode: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        val count = PreferenceHelper.getInt(activity, 1, "prefGlobalBucketCount")
        if (count <= 0 || activity.paintBuckInfo.autoPainting) {
            activity.onBucketClick()
            return
        }
        PreferenceHelper.putInt(activity, count - 1, "prefGlobalBucketCount")
        activity.bucketRewardCount?.text = if (count - 1 == 0) activity.getString(R.string.ad) else (count - 1).toString()
        // One bucket paints ten regions; each landing meteor paints one and sends the next.
        activity.paintBuckInfo.progress = 10f
        activity.paintBuckInfo.autoPainting = true
        activity.autoPaintEnabled = true
        activity.paintingTask?.randomlySelectUnexecutedSection()?.let { activity.autoPaintSection(it) }
    }
}
