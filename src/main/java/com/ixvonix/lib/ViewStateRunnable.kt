package com.ixvonix.lib

import com.norsalix.art.activity.fragment.TaskDetailFragment
import com.paint.by.numbers.coloring.book.theme.joker.R

/**
 * Shows whether the painting replay runs: the controller shows stop while it runs, play when not.
 */
class ViewStateRunnable(private val fragment: TaskDetailFragment, private val kind: Int) : Runnable {
    override fun run() {
        fragment.videoController?.setImageResource(
            if (fragment.previewRunning) R.drawable.ic_video_pause else R.drawable.ic_video_play
        )
    }
}
