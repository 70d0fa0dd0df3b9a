package com.ixvonix.lib

import android.animation.ValueAnimator
import android.os.Handler
import android.os.Looper
import android.widget.ImageView

/** Shakes the gift icon now and then while the gift is close to being earned. */
class GiftShakeAnimator {
    val handler = Handler(Looper.getMainLooper())
    var ivGift: ImageView? = null
    lateinit var animator: ValueAnimator
    var stopped = false

    /** Plays the shake again unless shaking was stopped meanwhile. */
    val shakeRunnable = Runnable {
        if (!stopped && ::animator.isInitialized) animator.start()
    }
}
