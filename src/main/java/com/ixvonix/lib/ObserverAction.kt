package com.ixvonix.lib

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.norsalix.art.activity.DiamondRewardFinishActivity

/**
 * Keeps the diamond counter of the reward window current (kind 2): whenever the user's rewards
 * change, the counter shows the balance again.
 */
class ObserverAction(private val activity: DiamondRewardFinishActivity, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val diamonds = ViewModelProvider(activity, DiamondViewModelFactory(activity.application))
            .get(DiamondViewModel::class.java)
        activity.diamondCount?.text = (diamonds.diamonds.value ?: 0).toString()
    }
}
