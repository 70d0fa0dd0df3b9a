/*
 * Opens the store with the "halloween_list" source from the tapped view's context and logs the
 * tap. The new-task flag lets a non-activity context start the store.
 */
package com.ixvonix.lib

import android.content.Intent
import android.view.View
import com.norsalix.art.activity.StoreIntentFactory

/**
 * The Halloween row offers the Halloween pack in the store.
 */
class HalloweenClickListener(private val listener: PaintingTaskListAdapter.TaskActionListener?, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        val intent = StoreIntentFactory.createStoreIntent(v.context, false, null, null, "halloween_list", 56)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        v.context.startActivity(intent)
        Analytics.logEvent("HalloweenList_IAPButton_onClick")
    }
}
