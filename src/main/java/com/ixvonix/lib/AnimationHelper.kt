/*
 * Finds the screen's container and animation view in start, then sets the animation playing on an
 * endless loop.
 */
package com.ixvonix.lib

import android.app.Activity
import android.view.ViewGroup
import com.airbnb.lottie.LottieAnimationView
import com.paint.by.numbers.coloring.book.theme.joker.R

/** The looping background animation of the sign-in screen. */
class AnimationHelper {
    @JvmField
    var lottieView: LottieAnimationView? = null

    /**
     * Set only by start; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var allContainer: ViewGroup

    fun start(activity: Activity) {
        allContainer = activity.findViewById(R.id.all_container)
        lottieView = activity.findViewById<LottieAnimationView>(R.id.lottie_view)?.apply {
            repeatCount = com.airbnb.lottie.LottieDrawable.INFINITE
            playAnimation()
        }
    }
}
