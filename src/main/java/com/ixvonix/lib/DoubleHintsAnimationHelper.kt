package com.ixvonix.lib

import android.animation.ValueAnimator
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.airbnb.lottie.LottieAnimationView
import com.norsalix.art.activity.PaintingTaskActivity

/**
 * The double hints reward on the painting screen: the badge that flies from the gift to the middle
 * of the screen, pulses and settles on the double hints button (setupDoubleHints), and the
 * button's breathing while its 15 s offer runs (attach/start).
 */
class DoubleHintsAnimationHelper {

    /** Told when the badge has settled on the button. */
    abstract class OnFinishListener {
        abstract fun onFinish()
    }

    val handler = Handler(Looper.getMainLooper())
    var isCancelled = false
    var lottieView: LottieAnimationView? = null
    private var button: View? = null

    /** The button's breathing, started by runnable. */
    val animator: ValueAnimator = ValueAnimator.ofFloat(1f, 1.08f, 1f).apply {
        duration = 1000L
        repeatCount = ValueAnimator.INFINITE
        addUpdateListener {
            val scale = it.animatedValue as Float
            button?.scaleX = scale
            button?.scaleY = scale
        }
    }

    val runnable = Runnable {
        if (!isCancelled) {
            animator.start()
            lottieView?.playAnimation()
        }
    }

    // Views of the badge animation, set by setupDoubleHints.
    var ivGift: ImageView? = null
    lateinit var clContainer: ViewGroup
    var clDoubleHints: View? = null
    var openGiftView: LottieAnimationView? = null
    var bgLight: View? = null
    var ivHintTips: ImageView? = null
    var onFinishListener: OnFinishListener? = null
    var isHidden = true
    var isShowing = false

    fun attach(activity: PaintingTaskActivity) {
        button = activity.clDoubleHints
        lottieView = activity.lottieAnimationView
        activity.clDoubleHints.visibility = View.VISIBLE
    }

    fun start() {
        isCancelled = false
        handler.removeCallbacks(runnable)
        handler.post(runnable)
    }

    /** The badge inside the full-screen container: its hint tips image, else the container itself. */
    val badge: View
        get() = ivHintTips ?: clContainer
}
