/*
 * Stores the background-music switch of the settings screen: each check change writes the new
 * state as the prefPlayMusic boolean preference.
 */
package com.ixvonix.lib

import android.widget.CompoundButton
import com.norsalix.art.activity.SettingsActivity

/** Settings switch of the background music while painting. */
class MusicSwitchListener(private val activity: SettingsActivity) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        PreferenceHelper.putBoolean(activity, "prefPlayMusic", isChecked)
    }
}
