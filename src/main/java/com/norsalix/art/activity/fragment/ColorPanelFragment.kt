package com.norsalix.art.activity.fragment

import android.content.Context
import android.view.View
import com.ixvonix.lib.RewardBreakDialogListener
import com.paint.by.numbers.coloring.book.theme.joker.R

/**
 * The break reward shown on the painting screen once the gift progress is reached: it offers
 * "rewardCount" hints (argument) and can only be closed by claiming them.
 */
class ColorPanelFragment : PanelDialog() {

    var rewardListener: RewardBreakDialogListener? = null

    override fun content(context: Context): List<View> {
        val count = arguments?.getInt("rewardCount", 3) ?: 3
        return messageAndButton(context, getString(R.string.break_reward_message, count), R.string.break_reward_claim) {
            rewardListener?.onRewardClaimed(count)
            rewardListener = null
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closed some other way (e.g. the screen went away): painting resumes without the reward.
        rewardListener?.onClosed()
    }
}
