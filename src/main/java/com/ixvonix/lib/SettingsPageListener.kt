/*
 * Handles clicks on settings rows; the kind given at construction picks the action, and the
 * highlight branch reads one saved integer, advances it and writes it back before the activity
 * redraws.
 */
package com.ixvonix.lib

import android.content.Intent
import android.net.Uri
import android.view.View
import com.norsalix.art.activity.AddWidgetActivity
import com.norsalix.art.activity.SettingsActivity
import com.norsalix.art.view.SettingsHighlightAreaItem

/**
 * Settings rows: kind 0 opens the widget page, kind 1 the app's store page for rating, kind 2
 * switches to the next highlight-area pattern.
 */
class SettingsPageListener(private val activity: SettingsActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                PreferenceHelper.putBoolean(activity, "prefIsOpenWidgetPage", true)
                activity.startActivity(Intent(activity, AddWidgetActivity::class.java))
            }
            1 -> activity.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName)),
            )
            else -> {
                val current = PreferenceHelper.getInt(activity, SettingsHighlightAreaItem.defaultPattern, "prefHighlightAreaPattern")
                val index = PATTERNS.indexOf(current)
                // The index wraps around: 3 (index 1) becomes 4, and 5 (index 3) becomes 1. A
                // saved value missing from the list gives index -1, so it also becomes 1.
                PreferenceHelper.putInt(activity, PATTERNS[(index + 1) % PATTERNS.size], "prefHighlightAreaPattern")
                // Runs after the write, so the new pattern is the one shown.
                activity.setupHighlightArea()
            }
        }
    }

    private companion object {
        val PATTERNS = listOf(1, 3, 4, 5)
    }
}
