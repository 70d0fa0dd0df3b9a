package com.ixvonix.lib

import android.content.Intent
import android.view.View
import com.norsalix.art.activity.DeveloperActivity
import com.norsalix.art.activity.SettingsActivity

/**
 * Settings rows: kind 0 logs out, kind 1 clears the cache, kind 2 is the version row, where seven
 * taps open the developer screen.
 */
class SettingsActionListener(private val activity: SettingsActivity, private val kind: Int) : View.OnClickListener {
    private var versionTaps = 0

    override fun onClick(view: View) {
        when (kind) {
            0 -> UploadManager.signOut(activity) { view.visibility = View.GONE }
            1 -> activity.clearCache()
            else -> if (++versionTaps >= 7) {
                versionTaps = 0
                activity.startActivity(Intent(activity, DeveloperActivity::class.java))
            }
        }
    }
}
