package com.ixvonix.lib

import android.view.animation.Animation
import com.norsalix.art.activity.fragment.TaskDetailFragment

/**
 * Starts the fade that leads into the painting replay.
 */
class AnimationStartRunnable(private val kind: Int, private val fragment: TaskDetailFragment, private val animation: Animation) : Runnable {
    override fun run() {
        if (fragment.view != null) {
            fragment.ivPreviewAnimation.startAnimation(animation)
        }
    }
}
