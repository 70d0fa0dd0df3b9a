package com.ixvonix.lib

import android.widget.CompoundButton
import com.norsalix.art.activity.SettingsActivity

/** Settings switch of the sound option; [kind] tags the switch and is kept for logging. */
class SwitchChangeHandler(private val activity: SettingsActivity, val kind: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        PreferenceHelper.putBoolean(activity, "prefSoundEffect", isChecked)
    }
}
