/*
 * Runs the replay on fragment.previewTimer. Each tick draws the next section with
 * fragment.previewGenerator, advances fragment.sectionIndex and posts a copy of the frame to the
 * UI thread. The state lives in the fragment, so clearing previewRunning or previewGenerator stops
 * the next tick.
 */
package com.ixvonix.lib

import android.app.Activity
import android.view.animation.Animation
import com.norsalix.art.activity.fragment.TaskDetailFragment
import com.norsalix.art.model.PaintingTask
import java.util.TimerTask

/**
 * Once the fade ends, the replay fills the picture's regions in the order they were painted, one
 * every frameInterval ms, and stops after the last.
 */
class PreviewAnimationListener(
    private val fragment: TaskDetailFragment,
    private val activity: Activity,
    private val frameInterval: Int,
    private val sections: List<Section>,
    private val task: PaintingTask
) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {}
    override fun onAnimationRepeat(animation: Animation?) {}

    override fun onAnimationEnd(animation: Animation?) {
        fragment.ivPreviewAnimation.alpha = 1f
        // Without a timer, no replay starts and the image simply stays opaque.
        val timer = fragment.previewTimer ?: return
        timer.schedule(object : TimerTask() {
            override fun run() {
                val renderer = fragment.previewGenerator
                // Checked before drawing: with 3 sections the ticks draw indices 0, 1 and 2, then
                // the fourth tick cancels and calls stopPreview on the UI thread.
                if (!fragment.previewRunning || renderer == null || fragment.sectionIndex >= sections.size) {
                    cancel()
                    activity.runOnUiThread { fragment.stopPreview() }
                    return
                }
                renderer.drawSection(null, sections[fragment.sectionIndex], null)
                fragment.sectionIndex++
                val frame = renderer.currentFrame()?.let { it.copy(it.config ?: android.graphics.Bitmap.Config.ARGB_8888, false) }
                // previewRunning is checked again on the UI thread because the preview may stop
                // between the tick and this post.
                activity.runOnUiThread { if (frame != null && fragment.previewRunning) fragment.ivPreviewAnimation.setImageBitmap(frame) }
            }
        }, 0L, frameInterval.toLong())
    }
}
