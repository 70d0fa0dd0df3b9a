/*
 * Drives one meteor image along a quadratic Bézier curve from meteor.start through its control
 * point to meteor.end. On each animator frame it reads t, sets the image translation from the
 * curve and the rotation from its tangent. It also scales the image in at the start and, for
 * reversed meteors, back out at the end.
 */
package com.ixvonix.lib

import android.animation.ValueAnimator
import android.graphics.PointF
import android.widget.ImageView
import com.norsalix.art.view.MeteorView
import kotlin.math.atan2

class MeteorMotionListener(
    private val meteor: Meteor,
    private val imageView: ImageView,
    private val meteorView: MeteorView,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // 计算位置
        val t = animation.animatedValue as Float

        val control = meteor.control()

        // B(t) = (1-t)²P0 + 2(1-t)tP1 + t²P2, 0 ≤ t ≤ 1
        fun b(t: Float, p0: Float, p1: Float, p2: Float): Float {
            return (1 - t) * (1 - t) * p0 + 2 * (1 - t) * t * p1 + t * t * p2
        }

        // For start (0,0), control (100,0), end (100,100) and t = 0.5, this gives x = 75 and y =
        // 25.
        val x = b(t, meteor.start.x.toFloat(), control.x.toFloat(), meteor.end.x.toFloat())
        val y = b(t, meteor.start.y.toFloat(), control.y.toFloat(), meteor.end.y.toFloat())
        val position = PointF(x, y)

        // 应用平移
        imageView.translationX = position.x - meteorView.meteorWidth / 2f
        imageView.translationY = position.y - meteorView.meteorHeight / 20f

        // 计算角度
        // B'(t) = 2(1-t)(P1-P0) + 2t(P2-P1), 0 ≤ t ≤ 1
        fun bDerivative(t: Float, p0: Float, p1: Float, p2: Float): Float {
            return 2 * (1 - t) * (p1 - p0) + 2 * t * (p2 - p1)
        }

        val tangentControl = meteor.control()
        val derivativeX = bDerivative(t, meteor.start.x.toFloat(), tangentControl.x.toFloat(), meteor.end.x.toFloat())
        val derivativeY = bDerivative(t, meteor.start.y.toFloat(), tangentControl.y.toFloat(), meteor.end.y.toFloat())

        // A vertical tangent is handled directly: a positive y slope gives 90, and anything else,
        // including a zero slope, gives 270.
        val rotation = if (derivativeX == 0f) {
            if (derivativeY > 0) 90f else 270f
        } else {
            // atan2 returns -180..180, which is shifted into 0..360; a slope of (-1,-1) gives
            // -135, which becomes 225.
            Math.toDegrees(atan2(derivativeY, derivativeX).toDouble()).toFloat()
                .let { if (it < 0f) it + 360f else it }
        }

        // 图标方向调整到飞行方向
        imageView.rotation = rotation + 90

        // 应用缩放
        if (meteor.reverse) {
            // Reversed meteors grow over the first 5% and shrink over the last 5%; t = 0.02 and t
            // = 0.98 both give 0.4.
            imageView.scaleX = when (t) {
                in 0f..0.05f -> 20 * t
                in 0.95f..1f -> 20 * (1 - t)
                else -> 1f
            }
            imageView.scaleY = when (t) {
                in 0f..0.05f -> 20 * t
                in 0.95f..1f -> 20 * (1 - t)
                else -> 1f
            }
        } else {
            // Non-reversed meteors only grow in over the first 5% and then stay at full size.
            imageView.scaleX = when (t) {
                in 0f..0.05f -> 20 * t
                else -> 1f
            }
            imageView.scaleY = when (t) {
                in 0f..0.05f -> 20 * t
                else -> 1f
            }
        }
    }
}
