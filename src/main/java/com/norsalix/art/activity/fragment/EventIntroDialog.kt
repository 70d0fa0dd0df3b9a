package com.norsalix.art.activity.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import com.paint.by.numbers.coloring.book.theme.joker.R

/**
 * Introduction dialog of a special event: its title, a close button and a go button that runs
 * onGo(). The event tab listens for its dismissal through onDismissListener.
 */
abstract class EventIntroDialog : BaseEventDialog() {

    var onDismissListener: OnDismissListener?
        get() = dismissListener
        set(value) {
            dismissListener = value
        }

    abstract val titleRes: Int

    /** What the go button does before the dialog closes. */
    abstract fun onGo()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.dialog_event_intro, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<AppCompatTextView>(R.id.tv_title).setText(titleRes)
        view.findViewById<View>(R.id.iv_close).setOnClickListener { dismissAllowingStateLoss() }
        view.findViewById<View>(R.id.tv_go).setOnClickListener {
            onGo()
            dismissAllowingStateLoss()
        }
    }
}
