package com.ixvonix.lib

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.norsalix.art.activity.ModuleDetailActivity

/**
 * Billing observers of ModuleDetailActivity. Kind 0: a purchase changed, so the subscription
 * state is read again. Kind 1: the subscription state; subscribers pay half the diamond price,
 * which changes the buy-all offer.
 */
class ModuleDetailStateObserver(private val activity: ModuleDetailActivity, private val kind: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        if (kind == 0) {
            ViewModelProvider(activity).get(VipStatusViewModel::class.java).refresh()
            return
        }
        activity.isSubscribed = value == true
        activity.paintingTaskAdapter.halfPriceEnabled = activity.isSubscribed
        activity.paintingTaskAdapter.notifyDataSetChanged()
        activity.updateBuyAllPrice()
    }
}
