package com.ixvonix.lib

import android.view.View
import com.norsalix.art.activity.fragment.TaskDetailFragment

/**
 * Detail panel: kind 0 is the download text, 1 the delete icon, 2 the watermark's close button.
 */
class DetailOptionClickListener(private val fragment: TaskDetailFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> fragment.onDownloadClick()
            1 -> fragment.showDeleteConfirm()
            else -> WatermarkRemover.remove(fragment)
        }
    }
}
