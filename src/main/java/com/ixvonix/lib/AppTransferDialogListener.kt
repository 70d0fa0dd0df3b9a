package com.ixvonix.lib

import androidx.core.os.bundleOf
import com.norsalix.art.activity.fragment.PaintingTaskListContainerFragment

/**
 * Records the user's answer to an app offer: an install is logged (the reward comes once the app is
 * installed, through OpenGpBannerDialog, which marks "prefDownloadSpecificApp_<id>"); a cancel is
 * kept in "prefTransferCancelList" so the offer is not pushed again.
 */
class AppTransferDialogListener(private val fragment: PaintingTaskListContainerFragment) : AppTransferDialog.Listener {
    override fun onInstall(id: String, gpUrl: String, from: String) {
        Analytics.logEvent(bundleOf("type" to from, "app" to gpUrl), "AppTransfer_Install_onClick")
    }

    override fun onCancel(id: String, from: String) {
        val context = fragment.context ?: return
        val cancelled = HashSet(PreferenceHelper.getStringSet(context, "prefTransferCancelList"))
        cancelled.add(id)
        PreferenceHelper.putStringSet(context, "prefTransferCancelList", cancelled)
        Analytics.logEvent(bundleOf("type" to from), "AppTransfer_Cancel_onClick")
    }
}
