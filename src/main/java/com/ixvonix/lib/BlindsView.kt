package com.ixvonix.lib

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * The closed blinds over today's gift card: horizontal slats drawn across the view. The daily
 * page opens them by scaling the view away.
 */
class BlindsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(0xE8, 0xC8, 0x8C) }
    private val gap = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(0xB8, 0x90, 0x50) }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val slats = 8
        val slat = height / slats.toFloat()
        for (i in 0 until slats) {
            val top = i * slat
            canvas.drawRect(0f, top, width.toFloat(), top + slat, paint)
            canvas.drawRect(0f, top + slat - slat / 8f, width.toFloat(), top + slat, gap)
        }
    }
}
