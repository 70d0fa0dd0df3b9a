package com.ixvonix.lib

import android.app.Activity
import com.norsalix.art.activity.fragment.PaintingTaskListContainerFragment

/**
 * Opens the store from the library, marked with the "library_shop_entry" source.
 */
class ShopEntryClickListener(kind: Int, activity: Activity, fragment: PaintingTaskListContainerFragment) :
    ShopClickListener(kind, activity, fragment, "library_shop_entry", "ShopEntry_onClick")
