/*
 * Third set of developer actions: raises counters, sets flags, opens the verification screen,
 * sends a test push, runs the local push worker or shows the logout dialog.
 */
package com.ixvonix.lib

import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.norsalix.art.activity.DeveloperActivity
import com.norsalix.art.activity.FirebaseVerificationActivity
import com.norsalix.art.activity.fragment.LogoutDialogFragment
import com.norsalix.art.worker.LocalPushWorker

/** Developer buttons, third group (kind is the button, see DeveloperActivity). */
class DevClickC(private val activity: DeveloperActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // Kind 7 and up, and any negative kind, show the logout dialog with its "from" argument
        // set to "developer".
        when (kind) {
            0 -> DevTools.addCount(activity, "prefCardEventCount", 1)
            1 -> DevTools.setFlag(activity, "prefDebugPuzzleUnlockAd")
            2 -> DevTools.setFlag(activity, "prefDebugBadgeGuideAd")
            // DevClickA raises this same counter by 5; this button adds 1.
            3 -> DevTools.addCount(activity, "prefEventsPropsCount", 1)
            4 -> activity.startActivity(Intent(activity, FirebaseVerificationActivity::class.java))
            5 -> DeveloperActivity.sendTestPush(3)
            6 -> {
                // Runs the daily local push now instead of waiting for its schedule.
                LocalPushWorker.schedule(activity)
                // The one-time request has no constraints and is enqueued in addition to the
                // schedule set just above.
                WorkManager.getInstance(activity).enqueue(OneTimeWorkRequestBuilder<LocalPushWorker>().build())
            }
            else -> LogoutDialogFragment().apply { arguments = bundleOf("from" to "developer") }
                .show(activity.supportFragmentManager, "logout_dialog")
        }
    }
}
