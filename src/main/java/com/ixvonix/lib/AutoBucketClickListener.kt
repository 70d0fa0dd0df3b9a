/*
 * On click, sets DeveloperActivity.debugFlagW and marks the tapped view as selected; repeat taps
 * change nothing.
 */
package com.ixvonix.lib

import android.view.View
import com.norsalix.art.activity.DeveloperActivity

/** Developer button: paint buckets fill automatically. */
class AutoBucketClickListener(val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        DeveloperActivity.debugFlagW = true
        view.isSelected = true
    }
}
