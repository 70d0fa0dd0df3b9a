package com.ixvonix.lib

import android.content.ComponentName
import android.content.pm.PackageManager
import android.widget.CompoundButton
import com.norsalix.art.activity.DeveloperActivity
import com.norsalix.art.activity.EventReportActivity

/**
 * Developer switches: 0 test leaderboards, 1 report events. Reporting is stored for the next start,
 * whose startup task enables the event viewer by it, and applied at once in the same way.
 */
class DevCheckF(private val activity: DeveloperActivity, private val kind: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        PreferenceHelper.putBoolean(activity, if (kind == 0) "prefTestLeaderboards" else "prefEventReportToServer", isChecked)
        if (kind == 1) {
            EventReporter.reportToServer = isChecked
            val state = if (isChecked) PackageManager.COMPONENT_ENABLED_STATE_ENABLED else PackageManager.COMPONENT_ENABLED_STATE_DISABLED
            activity.packageManager.setComponentEnabledSetting(
                ComponentName(activity, EventReportActivity::class.java),
                state,
                PackageManager.DONT_KILL_APP,
            )
        }
    }
}
