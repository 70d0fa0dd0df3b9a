/*
 * A popup-chain step that shows a one-time welcome dialog while its fragment is attached, and
 * hands control back to the chain when the dialog is dismissed.
 */
package com.ixvonix.lib

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.paint.by.numbers.coloring.book.theme.joker.R

/**
 * Popup-chain step: a welcome on the first visit to the library, once.
 */
class WelcomePopupTask(private val activity: FragmentActivity, private val fragment: Fragment) : PopupChain.Task {
    override fun canShow(): Boolean = fragment.isAdded && !PreferenceHelper.getBoolean(activity, PREF_SHOWN, false)

    override fun show(done: () -> kotlin.Unit) {
        // The flag is saved before the dialog appears, so a later canShow returns false even if
        // this dialog never reaches dismissal.
        PreferenceHelper.putBoolean(activity, PREF_SHOWN, true)
        AlertDialog.Builder(activity)
            .setTitle(R.string.welcome_title)
            .setMessage(R.string.welcome_message)
            .setPositiveButton(android.R.string.ok, null)
            .setOnDismissListener { done() }
            .show()
    }

    companion object {
        const val PREF_SHOWN = "prefWelcomePopupShown"
    }
}
