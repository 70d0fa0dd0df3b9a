package com.ixvonix.lib

import com.norsalix.art.activity.CoinBonusActivity

/**
 * The coins have landed (kind 7): the bonus goes to the diamond balance and the counter shows
 * the new total.
 */
class CoinRunnable(private val activity: CoinBonusActivity, private val kind: Int) : Runnable {
    override fun run() {
        activity.applyDailyQuestProgress()
        activity.tvDiamondCount?.text = (activity.diamondViewModel.diamonds.value ?: 0).toString()
    }
}
