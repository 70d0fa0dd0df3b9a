package com.ixvonix.lib

import android.view.View
import com.norsalix.art.activity.fragment.TaskDetailFragment

/**
 * Detail panel: kind 0 is the video icon, 1 the wallpaper text.
 */
class VideoWallpaperClickListener(private val fragment: TaskDetailFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == 0) fragment.onVideoClick() else fragment.setAsWallpaper()
    }
}
