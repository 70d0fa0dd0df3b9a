/*
 * Filtering runs once per edit, from afterTextChanged, with the field's whole current text; the
 * other two callbacks do nothing.
 */
package com.ixvonix.lib

import android.text.Editable
import android.text.TextWatcher
import com.norsalix.art.activity.EventReportActivity

/** Filters the event report list as the query is typed. */
class EventTextWatcher(private val activity: EventReportActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // A null Editable is passed on as an empty query.
        activity.filterReports(s?.toString().orEmpty())
    }
}
