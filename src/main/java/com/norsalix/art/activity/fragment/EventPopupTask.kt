/*
 * Popup chain step that offers, at most once per day, to open the first event in the event list
 * view model. canShow checks the event switch, that an event exists and that the stored day
 * differs from today; show records today, shows the dialog and calls done when it is dismissed.
 */
package com.norsalix.art.activity.fragment

import androidx.appcompat.app.AlertDialog
import com.ixvonix.lib.AppSwitches
import com.ixvonix.lib.PopupChain
import com.ixvonix.lib.PreferenceHelper
import com.ixvonix.lib.TimeUtils
import com.norsalix.art.activity.PaintingTaskListActivity
import com.paint.by.numbers.coloring.book.theme.joker.R

/**
 * Popup-chain step: once a day, points the user at the first running event.
 */
class EventPopupTask(private val fragment: PaintingTaskListContainerFragment) : PopupChain.Task {
    private fun firstEventKey(): String? =
        fragment.eventListViewModel?.currentEvents?.value?.data?.eventItemList?.firstOrNull()?.id

    override fun canShow(): Boolean {
        val context = fragment.context ?: return false
        return AppSwitches.enableEvent && firstEventKey() != null &&
            PreferenceHelper.getString(context, PREF_SHOWN_DAY) != TimeUtils.todayString()
    }

    override fun show(done: () -> Unit) {
        // Without a context or an event, done runs at once so the chain is not left waiting.
        val context = fragment.context ?: return done()
        val key = firstEventKey() ?: return done()
        // Today is stored before the dialog appears, so closing it by cancel or back still counts
        // as shown.
        PreferenceHelper.putString(context, PREF_SHOWN_DAY, TimeUtils.todayString())
        AlertDialog.Builder(context)
            .setMessage(R.string.event_popup_message)
            .setPositiveButton(R.string.event_popup_go) { _, _ ->
                fragment.startActivity(PaintingTaskListActivity.newEventIntent(context, "popup", key))
            }
            .setNegativeButton(android.R.string.cancel, null)
            .setOnDismissListener { done() }
            .show()
    }

    companion object {
        const val PREF_SHOWN_DAY = "prefEventPopupShownDay"
    }
}
