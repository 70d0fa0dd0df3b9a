package com.ixvonix.lib

import android.view.View
import com.norsalix.art.activity.fragment.TaskDetailFragment

/**
 * When the system bars come back while the detail panel shows, its views are refreshed for the
 * smaller space.
 */
@Suppress("DEPRECATION")
class SystemUiVisibilityListener(private val fragment: TaskDetailFragment) : View.OnSystemUiVisibilityChangeListener {
    override fun onSystemUiVisibilityChange(visibility: Int) {
        if (visibility and View.SYSTEM_UI_FLAG_FULLSCREEN == 0) {
            fragment.refreshViews()
        }
    }
}
