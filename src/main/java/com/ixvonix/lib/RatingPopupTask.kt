/*
 * As a PopupChain task, this step is first checked with canShow and then shown. The show method
 * marks the ask as done before it builds the dialog. The chain goes on through done only when the
 * dialog is dismissed, whichever way that happens.
 */
package com.ixvonix.lib

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.paint.by.numbers.coloring.book.theme.joker.R

/**
 * Popup-chain step: after the user finished a few pictures, asks once for a rating on Google Play.
 */
class RatingPopupTask(private val activity: FragmentActivity) : PopupChain.Task {
    /**
     * This is true only while the asked flag is unset and at least MIN_FINISHED (3) tasks are
     * finished; with 2 finished it is false.
     */
    override fun canShow(): Boolean =
        !PreferenceHelper.getBoolean(activity, PREF_ASKED, false) &&
            TaskRepository.getFinishedList().tasks.size >= MIN_FINISHED

    override fun show(done: () -> kotlin.Unit) {
        // Because the flag is stored before the dialog opens, a cancel or back press also counts
        // as asked.
        PreferenceHelper.putBoolean(activity, PREF_ASKED, true)
        AlertDialog.Builder(activity)
            .setMessage(R.string.rating_popup_message)
            .setPositiveButton(R.string.rating_popup_rate) { _, _ ->
                val uri = Uri.parse("market://details?id=" + activity.packageName)
                // The market: URI needs an app that handles it; without one, startActivity throws
                // ActivityNotFoundException, which is reported, and dismissal still calls done.
                try {
                    activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
                } catch (e: ActivityNotFoundException) {
                    ErrorReporter.report(e)
                }
            }
            .setNegativeButton(android.R.string.cancel, null)
            .setOnDismissListener { done() }
            .show()
    }

    companion object {
        const val PREF_ASKED = "prefRatingPopupShown"
        const val MIN_FINISHED = 3
    }
}
