/*
 * Saves one of two settings switches as a boolean preference, with the key picked from the kind
 * given at construction.
 */
package com.ixvonix.lib

import android.widget.CompoundButton
import com.norsalix.art.activity.SettingsActivity

/** Settings switches: kind 0 the stars animation, kind 1 changing colour automatically. */
class OptionSwitchListener(private val activity: SettingsActivity, private val kind: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        // Any kind other than 0, not just 1, writes prefAutoChangeColor.
        val key = if (kind == 0) "prefShowStarsAnimation" else "prefAutoChangeColor"
        PreferenceHelper.putBoolean(activity, key, isChecked)
    }
}
