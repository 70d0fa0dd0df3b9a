/*
 * Saves a developer switch's state as a boolean preference each time it is toggled, and changes
 * nothing else.
 */
package com.ixvonix.lib

import android.widget.CompoundButton
import com.norsalix.art.activity.DeveloperActivity

/** Developer switches: 0 check server data, 1 paint by group. */
class DevCheckE(private val activity: DeveloperActivity, private val kind: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        // Any kind other than 0, not just 1, writes prefPaintGroup.
        PreferenceHelper.putBoolean(activity, if (kind == 0) "prefCheckServerData" else "prefPaintGroup", isChecked)
    }
}
