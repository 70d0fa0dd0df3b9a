package com.ixvonix.lib

import android.view.View
import com.airbnb.lottie.LottieListener
import com.norsalix.art.activity.fragment.TaskDetailFragment

/**
 * The painting animation could not be read: the panel keeps the replay.
 */
class AnimFailureListener(private val fragment: TaskDetailFragment) : LottieListener<Throwable> {
    override fun onResult(result: Throwable) {
        fragment.useLottie = false
        if (fragment.view != null) {
            fragment.lottiePreviewAnimation.visibility = View.GONE
        }
        ErrorReporter.report(result)
    }
}
