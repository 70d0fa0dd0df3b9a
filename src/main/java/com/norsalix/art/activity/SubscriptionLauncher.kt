package com.norsalix.art.activity

import android.content.Context
import android.content.Intent

/**
 * Opens the store on a subscription plan, marked with the "vip" source.
 */
object SubscriptionLauncher {
    @JvmStatic
    fun createIntent(context: Context, immediateResult: Boolean, sku: String?, extra: Intent?): Intent =
        StoreIntentFactory.createStoreIntent(context, immediateResult, sku, extra, "vip", 48)

    /** As above with the store's own source and default-argument mask (see StoreIntentFactory). */
    @JvmStatic
    fun createIntent(context: Context, immediateResult: Boolean, sku: String?, extra: Intent?, from: String?, mask: Int): Intent =
        StoreIntentFactory.createStoreIntent(context, immediateResult, sku, extra, from, mask)
}
