/*
 * Draws a translucent wave-topped fill over the image. setProgress and waveShiftRatio each store a
 * value and invalidate, and onDraw rebuilds one reused Path from both.
 */
package com.ixvonix.lib

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import kotlin.math.PI
import kotlin.math.sin

/**
 * A picture's painting progress: a wave-topped fill rising to progress percent over the label.
 * waveShiftRatio (0..1) moves the wave sideways, so an animator can make it flow.
 */
class WaveProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.argb(96, 255, 255, 255) }
    private val path = Path()
    private var progress = 0

    var waveShiftRatio: Float = 0f
        set(value) {
            field = value
            invalidate()
        }

    fun setProgress(progress: Int) {
        // The value is clamped, so 150 becomes 100 and -5 becomes 0.
        this.progress = progress.coerceIn(0, 100)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Nothing is drawn at 0 or 100 percent, or before layout gives a width.
        if (progress <= 0 || progress >= 100 || width == 0) {
            return
        }
        // This is the fill's top, measured from the view's top: height 200 at 25 percent gives
        // 150.
        val level = height * (1f - progress / 100f)
        val amplitude = height * 0.04f
        path.reset()
        path.moveTo(0f, height.toFloat())
        var x = 0f
        while (x <= width) {
            // One sine period spans the width, and a shift of 0.25 offsets the phase by a quarter
            // period.
            val angle = 2 * PI * (x / width + waveShiftRatio)
            path.lineTo(x, level + amplitude * sin(angle).toFloat())
            x += 4f
        }
        // Returning along the bottom edge makes the filled area the region below the wave.
        path.lineTo(width.toFloat(), height.toFloat())
        path.close()
        canvas.drawPath(path, paint)
    }
}
