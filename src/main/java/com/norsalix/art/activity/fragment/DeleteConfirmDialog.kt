/*
 * Delete confirmation on SimpleDialog's layout: bindButtons fills in the title and message texts
 * and wires confirm to call the listener and then close.
 */
package com.norsalix.art.activity.fragment

import android.view.View
import android.widget.TextView
import com.paint.by.numbers.coloring.book.theme.joker.R

/**
 * "Delete this picture's progress?" Confirm tells the listener; either button closes it.
 */
class DeleteConfirmDialog : SimpleDialog() {
    interface Listener {
        fun onConfirm()
    }

    var listener: Listener? = null

    override fun bindButtons(view: View, confirm: View, cancel: View) {
        view.findViewById<TextView>(R.id.tv_title).setText(R.string.dialog_delete_title)
        view.findViewById<TextView>(R.id.tv_message).setText(R.string.dialog_delete_confirm)
        // With no listener set, confirming only closes the dialog.
        confirm.setOnClickListener {
            listener?.onConfirm()
            dismissAllowingStateLoss()
        }
    }
}
