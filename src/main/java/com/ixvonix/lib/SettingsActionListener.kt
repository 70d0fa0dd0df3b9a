package com.ixvonix.lib

import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import com.norsalix.art.activity.DeveloperActivity
import com.norsalix.art.activity.SettingsActivity
import com.norsalix.art.activity.fragment.LogoutDialogFragment

/**
 * Settings rows: kind 0 asks to log out (LogoutDialogFragment signs out on confirm), kind 1 clears
 * the cache, kind 2 is the version row, where seven taps open the developer screen.
 */
class SettingsActionListener(private val activity: SettingsActivity, private val kind: Int) : View.OnClickListener {
    private var versionTaps = 0

    override fun onClick(view: View) {
        when (kind) {
            0 -> LogoutDialogFragment().apply { arguments = bundleOf("from" to "settings") }
                .show(activity.supportFragmentManager, "logout_dialog")
            1 -> activity.clearCache()
            else -> if (++versionTaps >= 7) {
                versionTaps = 0
                activity.startActivity(Intent(activity, DeveloperActivity::class.java))
            }
        }
    }
}
