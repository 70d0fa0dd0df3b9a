package com.ixvonix.lib

import android.widget.CompoundButton
import com.norsalix.art.activity.DeveloperActivity

/** Developer switches: 0 test leaderboards, 1 report events to the server (takes effect next start). */
class DevCheckF(private val activity: DeveloperActivity, private val kind: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        PreferenceHelper.putBoolean(activity, if (kind == 0) "prefTestLeaderboards" else "prefEventReportToServer", isChecked)
    }
}
