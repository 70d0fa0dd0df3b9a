package com.ixvonix.lib

import android.app.Activity
import android.view.View
import com.norsalix.art.activity.StoreIntentFactory

/**
 * "Get premium" on the module buy-all panel (kind 9): opens the subscription store, which
 * offers the half-price deal.
 */
class GetPremiumClickListener(private val activity: Activity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.startActivity(StoreIntentFactory.createStoreIntent(activity, false, "4.99usd_week", null, "vip", 48))
    }
}
