package com.ixvonix.lib

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import com.norsalix.art.model.PaintingTask

/**
 * Replays a picture being painted: starting from its empty outline, each drawSection fills one
 * more region in its colour and hands the frame to the encoder (for the timelapse video) or to
 * the caller (for the detail panel's preview). size is the frame width; the height keeps the
 * picture's ratio. A blind picture's regions are filled in grey.
 */
class TaskAnimationRenderer(private val task: PaintingTask, private val size: Int, private val blind: Boolean) {
    private var frame: Bitmap? = null
    private var canvas: Canvas? = null
    private val fill = Paint(Paint.ANTI_ALIAS_FLAG)
    private val scale = size.toFloat() / task.getWidth().coerceAtLeast(1)

    /** Starts from the empty outline. */
    fun prepare(context: Context) {
        val outline = task.render(false, false)
        val height = (task.getHeight() * scale).toInt().coerceAtLeast(1)
        val bitmap = Bitmap.createScaledBitmap(outline, size.coerceAtLeast(1), height, true)
            .copy(Bitmap.Config.ARGB_8888, true)
        frame = bitmap
        canvas = Canvas(bitmap).also { it.scale(scale, scale) }
    }

    /** The frame as far as it is painted; null before prepare. */
    fun currentFrame(): Bitmap? = frame

    /**
     * Fills the region and writes the frame to the encoder when one is given. False when the
     * renderer is not prepared (or was released).
     */
    fun drawSection(encoder: VideoEncoder?, section: Section, finished: Bitmap?): Boolean {
        val canvas = canvas ?: return false
        val frame = frame ?: return false
        fill.color = if (blind) Color.GRAY else task.colorOf(section)
        canvas.drawPath(section.getPath(), fill)
        encoder?.addFrame(frame)
        return true
    }

    fun release() {
        canvas = null
        frame = null
    }
}
