package com.ixvonix.lib

import android.view.View

/** Swallows taps on the password cover, so the buttons under it stay unreachable. */
class PasswordCoverClickListener(val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        view.requestFocus()
    }
}
