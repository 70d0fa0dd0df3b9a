package com.ixvonix.lib

import android.app.Activity
import android.view.View
import com.norsalix.art.activity.StoreIntentFactory
import com.norsalix.art.activity.fragment.PaintingTaskListContainerFragment

/**
 * Opens the store from the library, marked with the "library_shop" source (or the source given),
 * and logs the click under its event.
 */
open class ShopClickListener protected constructor(
    private val kind: Int,
    private val activity: Activity,
    private val fragment: PaintingTaskListContainerFragment,
    private val from: String,
    private val event: String
) : View.OnClickListener {
    constructor(kind: Int, activity: Activity, fragment: PaintingTaskListContainerFragment) :
        this(kind, activity, fragment, "library_shop", "Shop_onClick")

    override fun onClick(v: View?) {
        activity.startActivity(StoreIntentFactory.createStoreIntent(activity, false, null, null, from, 56))
        Analytics.logEvent(event)
    }
}
