package com.ixvonix.lib

import android.view.View
import com.norsalix.art.activity.fragment.TaskDetailFragment

/**
 * Detail panel: kind 0 is the download icon, 1 the video text, 2 the close button, 3 the
 * watermark (removed after its ad).
 */
class DetailPanelClickListener(private val fragment: TaskDetailFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> fragment.onDownloadClick()
            1 -> fragment.onVideoClick()
            2 -> fragment.dismissAllowingStateLoss()
            else -> WatermarkRemover.remove(fragment)
        }
    }
}
