package com.ixvonix.lib

import android.widget.CompoundButton
import com.norsalix.art.activity.DeveloperActivity

/** Developer switch: finish a picture at once. */
class FinishAtOnceSwitchListener : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        DeveloperActivity.fastFinishEnabled = isChecked
    }
}
