package com.ixvonix.lib

import android.content.DialogInterface
import android.view.KeyEvent
import com.norsalix.art.activity.fragment.TaskDetailFragment

/**
 * Back in the detail panel first stops a running replay, then closes the panel.
 */
class DialogKeyListener(private val fragment: TaskDetailFragment) : DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode != KeyEvent.KEYCODE_BACK || event?.action != KeyEvent.ACTION_UP) {
            return keyCode == KeyEvent.KEYCODE_BACK
        }
        if (fragment.previewRunning) {
            fragment.stopPreview()
        } else {
            fragment.dismissAllowingStateLoss()
        }
        return true
    }
}
