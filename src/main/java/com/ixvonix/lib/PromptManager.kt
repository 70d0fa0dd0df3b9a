package com.ixvonix.lib

import android.app.Activity
import android.widget.Toast
import com.paint.by.numbers.coloring.book.theme.joker.R

/**
 * Short tips shown at a place in the app ("continue", ...). With once, a place shows its tip a
 * single time; force shows it again regardless.
 */
object PromptManager {
    @JvmStatic
    fun showPrompt(activity: Activity, place: String, once: Boolean, force: Boolean) {
        val key = "prefPromptShown_$place"
        if (once && !force && PreferenceHelper.getBoolean(activity, key, false)) {
            return
        }
        PreferenceHelper.putBoolean(activity, key, true)
        SafeToast.makeText(activity, R.string.prompt_continue_message, Toast.LENGTH_LONG).show()
    }
}
