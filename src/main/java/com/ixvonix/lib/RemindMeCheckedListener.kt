package com.ixvonix.lib

import android.widget.CompoundButton

/**
 * The "remind me" switch of the daily task sheet: when on, the sheet opens by itself once a day.
 */
class RemindMeCheckedListener : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        PreferenceHelper.putBoolean("prefTaskRemindMeOn", isChecked)
        Analytics.logEventWithParams(BundleFactory.create("state", if (isChecked) "on" else "off"), "TaskList_RemindMe_onClick")
    }
}
