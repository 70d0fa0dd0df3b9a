package com.ixvonix.lib

import android.content.Context
import android.content.Intent
import android.view.View
import com.norsalix.art.activity.StoreIntentFactory

/**
 * The gift row at the top of a list opens the store's offers.
 */
class GiftClickListener(private val context: Context, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val intent = StoreIntentFactory.createStoreIntent(context, false, null, null, "gift", 56)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
        Analytics.logEvent("List_Gift_onClick")
    }
}
