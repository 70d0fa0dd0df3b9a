/*
 * Fifth set of developer actions. Besides flags, test pushes and a counter, it toggles the ad id
 * display, copies the app instance id and checks a password.
 */
package com.ixvonix.lib

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.Toast
import com.norsalix.art.activity.DeveloperActivity
import com.norsalix.art.utils.FirebaseRemoteConfigManager

/** Developer buttons, fifth group (kind is the button, see DeveloperActivity). */
class DevClickE(private val activity: DeveloperActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> DevTools.setFlag(activity, "prefDebugCardEventGuide")
            1 -> DevTools.setFlag(activity, "prefDebugPuzzleEventDone")
            2 -> DevTools.setFlag(activity, "prefDebugBadgeShareAd")
            3 -> {
                // The new value is the opposite of the in-memory AdSettings flag, not of the
                // stored preference. It is then written to both static flags and to the preference
                // so that all three agree.
                val show = !AdSettings.showAdId
                AdSettings.showAdId = show
                SerialDescriptors.debugAdIdEnabled = show
                PreferenceHelper.putBoolean(activity, "prefShowAdId", show)
            }
            4 -> DeveloperActivity.sendTestPush(0)
            5 -> DeveloperActivity.sendTestPush(4)
            6 -> DevTools.addCount(activity, "prefAdTicketCount", 1)
            7 -> {
                // A missing id gives an empty string, which is still copied and toasted.
                val id = PreferenceHelper.getString(activity, "prefAppInstanceId") ?: ""
                val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText("id", id))
                Toast.makeText(activity, id, Toast.LENGTH_SHORT).show()
            }
            8 -> DevTools.setFlag(activity, "prefDebugHintRewardLoading")
            else -> {
                // The password is the remote "admin_password"; while none is configured every
                // input is refused.
                val password = FirebaseRemoteConfigManager.getInstance().getString("admin_password", "")
                // A matching entry only hides the password panel; a wrong one leaves the panel in
                // place and shows no message.
                if (password.isNotEmpty() && activity.etPassword.text?.toString() == password) {
                    activity.clPassword.visibility = View.GONE
                }
            }
        }
    }
}
