/*
 * Draws a ring over the image: a full light grey track, then a round-capped arc from twelve
 * o'clock clockwise whose sweep is the stored percentage of a full turn. setProgress stores the
 * clamped value and invalidates, and onDraw recomputes stroke and bounds from the current size
 * each time.
 */
package com.ixvonix.lib

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * Progress icon of a daily cell: a ring filled clockwise to the picture's percentage.
 */
class ProgressImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    private var progress = 0
    private val track = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.LTGRAY
    }
    private val fill = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.rgb(0xFF, 0x8A, 0x3D)
        strokeCap = Paint.Cap.ROUND
    }
    private val bounds = RectF()

    /** percentage is clamped to 0..100. */
    fun setProgress(percentage: Int) {
        progress = percentage.coerceIn(0, 100)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Stroke is a tenth of the shorter side; a 100 by 80 view gets 8 px.
        val stroke = width.coerceAtMost(height) / 10f
        track.strokeWidth = stroke
        fill.strokeWidth = stroke
        // Insets by a full stroke, so for 100 by 80 the oval is 8, 8, 92, 72 and is not a circle
        // unless the view is square.
        bounds.set(stroke, stroke, width - stroke, height - stroke)
        canvas.drawOval(bounds, track)
        // At progress 25 the sweep is 360 * 25 / 100 = 90 degrees, ending at three o'clock.
        canvas.drawArc(bounds, -90f, 360f * progress / 100f, false, fill)
    }
}
