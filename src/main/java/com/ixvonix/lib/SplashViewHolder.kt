package com.ixvonix.lib

import android.app.Activity
import android.view.ViewGroup
import com.airbnb.lottie.LottieAnimationView
import com.paint.by.numbers.coloring.book.theme.joker.R

/** Views of the splash screen that outlive a single call: the animation and its container. */
class SplashViewHolder {
    var lottieView: LottieAnimationView? = null
    lateinit var allContainer: ViewGroup

    fun bind(activity: Activity) {
        allContainer = activity.findViewById(R.id.all_container)
        lottieView = activity.findViewById(R.id.lottie_view)
    }
}
