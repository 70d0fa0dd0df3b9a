package com.norsalix.art.activity.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.paint.by.numbers.coloring.book.theme.joker.R

/**
 * "Delete this picture's progress?" Confirm tells the listener; either button closes it.
 */
class DeleteConfirmDialog : DialogFragment() {
    interface Listener {
        fun onConfirm()
    }

    var listener: Listener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_simple, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.tv_message)?.setText(R.string.dialog_delete_confirm)
        view.findViewById<View>(R.id.tv_confirm)?.setOnClickListener {
            listener?.onConfirm()
            dismissAllowingStateLoss()
        }
        view.findViewById<View>(R.id.tv_cancel)?.setOnClickListener { dismissAllowingStateLoss() }
    }
}
