package com.ixvonix.lib

import androidx.fragment.app.FragmentActivity
import com.norsalix.art.activity.StoreIntentFactory
import com.norsalix.art.activity.fragment.PaintingTaskListContainerFragment
import com.norsalix.art.activity.fragment.PumpkinPropsLowFragment

/**
 * Too few pumpkin props for the daily badge: more are offered in the store.
 */
class PumpkinPropsLowCallback(
    private val activity: FragmentActivity,
    private val fragment: PaintingTaskListContainerFragment
) : PumpkinPropsLowFragment.Callback {
    override fun onGetMoreProps() {
        activity.startActivity(StoreIntentFactory.createStoreIntent(activity, false, null, null, "pumpkin_props", 56))
    }
}
