package com.ixvonix.lib

import android.view.View
import com.norsalix.art.activity.fragment.LogInOnOtherDeviceDialog

/** "Log in again" of the other-device dialog: tells its listener, then closes the dialog. */
class ActionClickDispatcher(private val dialog: LogInOnOtherDeviceDialog, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.listener?.onLogInAgain()
        dialog.dismissAllowingStateLoss()
    }
}
