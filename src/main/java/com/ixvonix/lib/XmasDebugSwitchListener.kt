package com.ixvonix.lib

import android.widget.CompoundButton
import com.norsalix.art.activity.DeveloperActivity

/** Developer switch of the Christmas event test mode; [initial] is the value it was restored with. */
class XmasDebugSwitchListener(val initial: Boolean, private val activity: DeveloperActivity) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        PreferenceHelper.putBoolean(activity, "prefXmasDebug", isChecked)
    }
}
