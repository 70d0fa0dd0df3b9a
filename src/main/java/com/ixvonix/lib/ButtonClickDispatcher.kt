package com.ixvonix.lib

import android.view.View
import com.norsalix.art.activity.fragment.LogInOnOtherDeviceDialog

/** "Later" of the other-device dialog: tells its listener, then closes the dialog. */
class ButtonClickDispatcher(private val dialog: LogInOnOtherDeviceDialog, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.listener?.onLogInLater()
        dialog.dismissAllowingStateLoss()
    }
}
