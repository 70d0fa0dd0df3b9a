/*
 * Runs one developer action per button, picked by kind. Several branches raise a counter or set a
 * debug flag through DevTools, each with a toast. The others save a typed key, open a dialog, send
 * a test push or show an id.
 */
package com.ixvonix.lib

import android.view.View
import android.widget.Toast
import com.applovin.sdk.AppLovinSdk
import com.norsalix.art.PaintingApplication
import com.norsalix.art.activity.DeveloperActivity
import com.norsalix.art.activity.fragment.ExitDetailDialogFragment

/** Developer buttons, first group (kind is the button, see DeveloperActivity). */
class DevClickA(private val activity: DeveloperActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // Kinds outside 0 to 9 fall to the else branch, which toasts the device vuid.
        when (kind) {
            0 -> DevTools.addCount(activity, "prefEventsPropsCount", 5)
            1 -> DevTools.setFlag(activity, "prefDebugCardEventDone")
            2 -> DevTools.setFlag(activity, "prefDebugPuzzleGuideAd")
            // An empty field or null text stores an empty string.
            3 -> PreferenceHelper.putString(activity, "prefDebugBadgeEvent", activity.etBadgeEventKey.text?.toString().orEmpty())
            4 -> ExitDetailDialogFragment().show(activity.supportFragmentManager, "exit_detail")
            5 -> Toast.makeText(activity, "MAX mediation: " + AppLovinSdk.getInstance(activity).mediationProvider, Toast.LENGTH_LONG).show()
            6 -> DeveloperActivity.sendTestPush(1)
            7 -> DeveloperActivity.sendTestPush(5)
            8 -> DevTools.addCount(activity, "prefCardEventUnlockCoupon", 1)
            9 -> DevTools.addCount(activity, "prefDebugDayOffset", 1)
            else -> Toast.makeText(activity, "vuid " + PaintingApplication.getDeviceVuid(), Toast.LENGTH_LONG).show()
        }
    }
}
