package com.ixvonix.lib

import android.view.View
import com.norsalix.art.activity.PaintingTaskActivity

/** A tap on the paint bucket (mode 0) asks for the bucket reward ad, see onBucketClick. */
class BucketClickListener(private val activity: PaintingTaskActivity, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.onBucketClick()
    }
}
