/*
 * Takes a loaded Lottie composition and, while the fragment still has a view, switches its preview
 * to play that animation and sets useLottie.
 */
package com.ixvonix.lib

import android.view.View
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieListener
import com.norsalix.art.activity.fragment.TaskDetailFragment

/**
 * The picture's painting animation (Lottie) is ready: it replaces the replay in the panel.
 */
class AnimCompositionListener(private val fragment: TaskDetailFragment, private val imagesFolder: String) : LottieListener<LottieComposition> {
    override fun onResult(result: LottieComposition) {
        // The result can arrive after the fragment's view is gone; nothing changes then, not even
        // useLottie.
        if (fragment.view == null) {
            return
        }
        fragment.useLottie = true
        fragment.lottiePreviewAnimation.setComposition(result)
        fragment.lottiePreviewAnimation.visibility = View.VISIBLE
        fragment.lottiePreviewAnimation.playAnimation()
    }
}
