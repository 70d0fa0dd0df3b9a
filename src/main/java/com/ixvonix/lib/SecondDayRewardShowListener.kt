package com.ixvonix.lib

import androidx.lifecycle.ViewModelProvider
import com.norsalix.art.activity.fragment.SecondDayLoginRewardFragment

/**
 * The "reward x2" video of the second-day login reward: a watched video pays double, and the dialog
 * closes when the video does. AdSpace reports an earned reward as onAdFailed(amount, label).
 */
class SecondDayRewardShowListener(private val fragment: SecondDayLoginRewardFragment) : AdListeners.AdCallback() {
    private var rewarded = false

    override fun onAdFailed(amount: Int, label: String?) {
        rewarded = true
    }

    override fun onAdDismissed() {
        val activity = fragment.activity ?: return
        val model = ViewModelProvider(fragment, LoginRewardViewModelFactory(activity.application))
            .get(LoginRewardViewModel::class.java)
        model.claim(if (rewarded) LoginRewardViewModel.REWARD_HINTS * 2 else LoginRewardViewModel.REWARD_HINTS)
        fragment.dismissAllowingStateLoss()
    }
}
