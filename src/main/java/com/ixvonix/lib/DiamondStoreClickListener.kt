package com.ixvonix.lib

import android.app.Activity
import com.norsalix.art.activity.fragment.PaintingTaskListContainerFragment

/**
 * Opens the store from the library, marked with the "library_diamond" source.
 */
class DiamondStoreClickListener(kind: Int, activity: Activity, fragment: PaintingTaskListContainerFragment) :
    ShopClickListener(kind, activity, fragment, "library_diamond", "DiamondStore_onClick")
