package com.norsalix.art.activity.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import com.paint.by.numbers.coloring.book.theme.joker.R

/**
 * A dialog on dialog_event_intro, or on a layout with its views, in the app's dialog style: a
 * title, a close button that runs onClose() and a go button that runs onGo(), each then closing
 * it. The special events' introductions are such dialogs, and the event tab listens for their
 * dismissal through onDismissListener; so are the daily page's guides and notes.
 */
abstract class EventIntroDialog : BaseEventDialog() {

    var onDismissListener: OnDismissListener?
        get() = dismissListener as? OnDismissListener
        set(value) {
            dismissListener = value
        }

    open val layoutRes: Int = R.layout.dialog_event_intro

    open val titleRes: Int = 0

    open fun title(): CharSequence = getText(titleRes)

    /** What the go button does before the dialog closes. */
    open fun onGo() {}

    /** What the close button does before the dialog closes. */
    open fun onClose() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initDialog()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(layoutRes, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<AppCompatTextView>(R.id.tv_title).text = title()
        view.findViewById<View>(R.id.iv_close).setOnClickListener {
            onClose()
            dismissAllowingStateLoss()
        }
        view.findViewById<View>(R.id.tv_go).setOnClickListener {
            onGo()
            dismissAllowingStateLoss()
        }
    }
}
