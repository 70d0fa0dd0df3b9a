/*
 * Writes a settings switch's new checked state straight to a boolean preference; no screen is
 * refreshed here.
 */
package com.ixvonix.lib

import android.widget.CompoundButton
import com.norsalix.art.activity.SettingsActivity

/** Settings switches: kind 0 vibration on finish, kind 1 the double-hints offer. */
class SettingsSwitchListener(private val activity: SettingsActivity, private val kind: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        // Any kind other than 0 writes the double-hints key.
        val key = if (kind == 0) "prefFinishedVibration" else "prefShowDoubleHints"
        PreferenceHelper.putBoolean(activity, key, isChecked)
    }
}
