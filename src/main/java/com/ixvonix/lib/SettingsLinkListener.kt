/*
 * Handles three settings rows by kind, and every kind other than 0 or 1 falls through to the
 * paint-effect toggle.
 */
package com.ixvonix.lib

import android.content.Intent
import android.view.View
import com.norsalix.art.activity.FeedbackActivity
import com.norsalix.art.activity.SettingsActivity

/** Settings rows: kind 0 leaves the screen, kind 1 opens feedback, kind 2 toggles the paint effect. */
class SettingsLinkListener(private val activity: SettingsActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> activity.finish()
            1 -> activity.startActivity(Intent(activity, FeedbackActivity::class.java))
            else -> {
                // Because of == true, a null AppConfig.paintAnimEffect gives the same false
                // default as false does, so with nothing stored the first tap writes true.
                val on = PreferenceHelper.getBoolean(activity, "prefAnimEffectThumbnail", AppConfig.paintAnimEffect == true)
                PreferenceHelper.putBoolean(activity, "prefAnimEffectThumbnail", !on)
                activity.updateEffectAnimation()
            }
        }
    }
}
