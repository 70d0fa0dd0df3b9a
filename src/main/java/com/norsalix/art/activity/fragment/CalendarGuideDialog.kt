package com.norsalix.art.activity.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import com.ixvonix.lib.GuideDialogListener
import com.ixvonix.lib.PreferenceHelper
import com.paint.by.numbers.coloring.book.theme.joker.R

/**
 * One-time guide to the daily calendar. It is remembered as shown (prefAlreadyShowCalendarGuideDialog)
 * as soon as it opens; "go" confirms, close cancels, and the listener hears either plus the dismissal.
 */
class CalendarGuideDialog : BaseDialogFragment() {

    @JvmField
    var listener: GuideDialogListener? = null

    /** Today, and the month (0-based) and year of the calendar page shown; its "next" stops at today. */
    @JvmField
    val today: java.util.Calendar = java.util.Calendar.getInstance()

    @JvmField
    var displayedMonth: Int = today.get(java.util.Calendar.MONTH)

    @JvmField
    var displayedYear: Int = today.get(java.util.Calendar.YEAR)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initDialog()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.dialog_event_intro, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        PreferenceHelper.putBoolean(view.context, "prefAlreadyShowCalendarGuideDialog", true)
        val margin = arguments?.getInt("marginStart") ?: 0
        view.setPaddingRelative(margin, view.paddingTop, view.paddingEnd, view.paddingBottom)
        view.findViewById<AppCompatTextView>(R.id.tv_title).setText(R.string.calendar_guide_tips)
        view.findViewById<View>(R.id.iv_close).setOnClickListener {
            listener?.onCancel()
            dismissAllowingStateLoss()
        }
        view.findViewById<View>(R.id.tv_go).setOnClickListener {
            listener?.onConfirm()
            dismissAllowingStateLoss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onDismiss()
    }
}
