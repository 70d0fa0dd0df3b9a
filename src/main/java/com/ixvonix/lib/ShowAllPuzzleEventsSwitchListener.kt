/*
 * Applies the developer switch to the in-memory EventItem flag at once and also saves it under a
 * preference key for later reads.
 */
package com.ixvonix.lib

import android.widget.CompoundButton
import com.norsalix.art.activity.DeveloperActivity
import com.norsalix.art.model.EventItem

/** Developer switch: show every puzzle event. */
class ShowAllPuzzleEventsSwitchListener(private val activity: DeveloperActivity, val kind: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        EventItem.debuggingAllPuzzleEvent = isChecked
        PreferenceHelper.putBoolean(activity, "prefDebugAllPuzzleEvent", isChecked)
    }
}
