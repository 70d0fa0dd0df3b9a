package com.ixvonix.lib

import android.app.Activity
import android.view.View
import com.norsalix.art.activity.StoreIntentFactory
import com.norsalix.art.activity.fragment.PaintingTaskListContainerFragment

/**
 * Opens the store from the library, marked with the "library_shop" source.
 */
class ShopClickListener(
    private val kind: Int,
    private val activity: Activity,
    private val fragment: PaintingTaskListContainerFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.startActivity(StoreIntentFactory.createStoreIntent(activity, false, null, null, "library_shop", 56))
        Analytics.logEvent("Shop_onClick")
    }
}
