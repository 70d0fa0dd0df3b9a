package com.ixvonix.lib

import android.app.Activity
import android.view.View
import com.norsalix.art.activity.StoreIntentFactory
import com.norsalix.art.activity.fragment.PaintingTaskListContainerFragment

/**
 * Opens the store from the library, marked with the "library_diamond" source.
 */
class DiamondStoreClickListener(
    private val kind: Int,
    private val activity: Activity,
    private val fragment: PaintingTaskListContainerFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.startActivity(StoreIntentFactory.createStoreIntent(activity, false, null, null, "library_diamond", 56))
        Analytics.logEvent("DiamondStore_onClick")
    }
}
