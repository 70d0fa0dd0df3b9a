package com.ixvonix.lib

import android.view.View
import com.norsalix.art.activity.PaintingTaskActivity

/**
 * Clicks on the painting screen's tool buttons: mode 0 is the paint bucket (wave progress),
 * mode 1 the music button, which pauses or resumes the picture's music.
 */
class ActivityClickListener(private val activity: PaintingTaskActivity, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        if (mode == 0) {
            activity.onBucketClick()
            return
        }
        val playing = activity.isMusicPlaying
        PreferenceHelper.putBoolean(activity, "prefPlayPaintingMusic", !playing)
        if (playing) {
            activity.musicPlayer?.pause()
            activity.isMusicPlaying = false
        } else {
            activity.playMusic()
        }
    }
}
