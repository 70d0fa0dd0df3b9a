/*
 * Second set of developer actions, one per kind: opens a theme by typed id, stores a card event
 * key, sets flags, raises counters or sends a test push.
 */
package com.ixvonix.lib

import android.content.Intent
import android.view.View
import com.norsalix.art.activity.DeveloperActivity
import com.norsalix.art.activity.ThemeDetailActivity

/** Developer buttons, second group (kind is the button, see DeveloperActivity). */
class DevClickB(private val activity: DeveloperActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // Kind 9, and any kind not listed, sets prefDebugNetworkError.
        when (kind) {
            // The theme id is taken from the field as typed, and is empty when nothing is entered.
            0 -> activity.startActivity(
                Intent(activity, ThemeDetailActivity::class.java).putExtra("extra_theme_id", activity.etThemeId.text?.toString().orEmpty()),
            )
            1 -> PreferenceHelper.putString(activity, "prefDebugCardEvent", activity.etCardEventKey.text?.toString().orEmpty())
            2 -> DevTools.setFlag(activity, "prefDebugNewsGuide")
            3 -> DevTools.addCount(activity, "prefPumpkinPropsCount", 5)
            // This is a static field, not a preference, so it lasts only while the process lives.
            4 -> DeveloperActivity.debugFlagX = true
            5 -> DevTools.setFlag(activity, "prefDebugAdInspector")
            6 -> DeveloperActivity.sendTestPush(2)
            7 -> DeveloperActivity.sendTestPush(7)
            8 -> DevTools.addCount(activity, "prefDiamondCount", 100)
            else -> DevTools.setFlag(activity, "prefDebugNetworkError")
        }
    }
}
