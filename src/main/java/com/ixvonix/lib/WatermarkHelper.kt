package com.ixvonix.lib

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import com.paint.by.numbers.coloring.book.theme.joker.R

/** Draws the app's name into the lower right corner of a picture saved by a non-VIP user. */
object WatermarkHelper {
    /** taskType 1 (wallpaper) puts the mark higher, clear of the home screen's dock. */
    @JvmStatic
    fun addWatermark(context: Context, bitmap: Bitmap, taskType: Int) {
        val canvas = Canvas(bitmap)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.argb(160, 255, 255, 255)
            setShadowLayer(2f, 1f, 1f, Color.argb(120, 0, 0, 0))
            textSize = bitmap.width / 24f
            textAlign = Paint.Align.RIGHT
        }
        val margin = bitmap.width / 40f
        val bottom = if (taskType == 1) bitmap.height * 0.85f else bitmap.height - margin
        canvas.drawText(context.getString(R.string.app_name), bitmap.width - margin, bottom, paint)
    }
}
