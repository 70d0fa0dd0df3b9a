package com.norsalix.art.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Point
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import com.ixvonix.lib.MeteorItem
import com.ixvonix.lib.MeteorMotionListener

/**
 * A transparent overlay on which coloured meteors fly from the paint bucket to the regions it
 * fills. Meteor points are given in screen coordinates.
 */
class MeteorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    val meteorWidth: Int = (24 * resources.displayMetrics.density).toInt()
    val meteorHeight: Int = (48 * resources.displayMetrics.density).toInt()

    /** Flies a meteor along item's path, then runs onLanded. */
    fun swingProgress(item: MeteorItem, onLanded: Runnable) {
        val location = IntArray(2)
        getLocationOnScreen(location)
        val meteor = MeteorItem(
            Point(item.start.x - location[0], item.start.y - location[1]),
            Point(item.end.x - location[0], item.end.y - location[1]),
            item.color, item.startTime, item.endTime, item.reverse
        )
        val image = ImageView(context).apply {
            setImageDrawable(GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(item.color)
            })
        }
        addView(image, LayoutParams(meteorWidth, meteorHeight))
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = (item.endTime - item.startTime).coerceAtLeast(1L)
            interpolator = LinearInterpolator()
            addUpdateListener(MeteorMotionListener(meteor, image, this@MeteorView))
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    removeView(image)
                    onLanded.run()
                }
            })
            start()
        }
    }
}
