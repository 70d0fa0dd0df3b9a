package com.ixvonix.lib

import androidx.lifecycle.Observer
import com.norsalix.art.activity.ModuleDetailActivity

/**
 * Diamond prices of the module's pictures for ModuleDetailActivity (kind 1); they make up the
 * buy-all offer.
 */
class PriceObserver(private val activity: ModuleDetailActivity, private val kind: Int) :
    Observer<List<Pair<String, Int>>> {

    override fun onChanged(value: List<Pair<String, Int>>) {
        activity.taskRewards = ArrayList(value)
        activity.updateBuyAllPrice()
    }
}
