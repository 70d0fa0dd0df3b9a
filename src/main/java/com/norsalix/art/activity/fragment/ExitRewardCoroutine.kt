/*
 * After a one-second suspend, switches an OpenGpBannerDialog into its already-rewarded state: it
 * hides both OK views, replaces the message, shows a RewardSentDialog with the theme's reward
 * count, disables the button and stores a per-app flag in Pref keyed by the theme's appId.
 */
package com.norsalix.art.activity.fragment

import android.view.View
import android.widget.TextView
import com.ixvonix.lib.Pref
import com.norsalix.art.banner.BannerInfoTheme
import com.paint.by.numbers.coloring.book.theme.joker.R
import kotlinx.coroutines.delay

suspend fun showExitReward(view_okTop: View?, view_okBottom: View?, txt_message: TextView?, openGpBannerDialog: OpenGpBannerDialog, preBannerInfoTheme: BannerInfoTheme, btn_ok: View) {
    delay(1000)
    view_okTop?.visibility = View.GONE
    view_okBottom?.visibility = View.GONE
    // If the dialog has no context, getString is skipped and the message text is set to null.
    txt_message?.text = openGpBannerDialog.context?.getString(R.string.dialog_offline_apk_already_got_rewards)
    val downloadApkRewardDialog = RewardSentDialog.create(
        preBannerInfoTheme.rewardCount,
        "Complete_progress_Notify_RewardsSent",
        openGpBannerDialog.context?.getString(R.string.exit_painting_open_gp_get_reward)
    )
    downloadApkRewardDialog.show(openGpBannerDialog.childFragmentManager, "downloadApkRewardDialog")
    // this will prevent user to click the get reward button more than once
    btn_ok.isEnabled = false
    // 记录此推荐app 获取过奖励
    Pref.putBoolean("prefDownloadSpecificApp_" + preBannerInfoTheme.appId, true)
}
