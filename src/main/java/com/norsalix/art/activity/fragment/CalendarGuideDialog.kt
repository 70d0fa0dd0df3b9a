package com.norsalix.art.activity.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import com.ixvonix.lib.GuideDialogListener
import com.ixvonix.lib.PreferenceHelper
import com.paint.by.numbers.coloring.book.theme.joker.R

/**
 * One-time guide to the daily calendar. It is remembered as shown (prefAlreadyShowCalendarGuideDialog)
 * as soon as it opens; "go" confirms, close cancels, and the listener hears either plus the dismissal.
 */
class CalendarGuideDialog : EventIntroDialog() {

    @JvmField
    var listener: GuideDialogListener? = null

    /** Today, and the month (0-based) and year of the calendar page shown; its "next" stops at today. */
    @JvmField
    val today: java.util.Calendar = java.util.Calendar.getInstance()

    @JvmField
    var displayedMonth: Int = today.get(java.util.Calendar.MONTH)

    @JvmField
    var displayedYear: Int = today.get(java.util.Calendar.YEAR)

    override val titleRes: Int = R.string.calendar_guide_tips

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        PreferenceHelper.putBoolean(view.context, "prefAlreadyShowCalendarGuideDialog", true)
        val margin = arguments?.getInt("marginStart") ?: 0
        view.setPaddingRelative(margin, view.paddingTop, view.paddingEnd, view.paddingBottom)
    }

    override fun onClose() {
        listener?.onCancel()
    }

    override fun onGo() {
        listener?.onConfirm()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onDismiss()
    }
}
