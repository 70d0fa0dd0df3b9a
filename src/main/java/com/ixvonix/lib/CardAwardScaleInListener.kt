package com.ixvonix.lib

import android.animation.ValueAnimator
import android.view.animation.Animation
import com.norsalix.art.activity.PaintingTaskActivity

/** After the scale-in variant of the award the card goes straight to its button (hide animator). */
class CardAwardScaleInListener(
    private val activity: PaintingTaskActivity,
    private val animator: CardAwardAnimator,
    private val hide: ValueAnimator,
) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {}

    override fun onAnimationEnd(animation: Animation?) {
        if (!activity.isFinishing && !animator.isStopped) hide.start()
    }

    override fun onAnimationRepeat(animation: Animation?) {}
}
