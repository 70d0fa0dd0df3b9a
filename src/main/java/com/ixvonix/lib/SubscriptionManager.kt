/*
 * Keeps one process-wide subscription flag filled from Play Billing. Each refresh call opens a
 * fresh BillingClient. Once setup succeeds, it queries the owned subscriptions and sets
 * isSubscribed when any returned purchase is in the PURCHASED state. It then copies that answer
 * into shared preferences and closes the connection. getInstance keeps a single instance bound to
 * the application context.
 */
package com.ixvonix.lib

import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams

/**
 * Subscription state as Google Play reports it. Only a purchased, active subscription returned by
 * Play Billing sets [isSubscribed]; any failure to reach the store leaves it false.
 */
class SubscriptionManager private constructor(private val context: Context) {

    /**
     * Volatile so a write from the billing callback is seen by readers on other threads.
     */
    @Volatile
    var isSubscribed = false
        private set

    /** Asks Play Billing for the owned subscriptions and stores the answer. */
    fun refresh() {
        // The purchase listener does nothing, because this class only queries and never launches a
        // purchase flow.
        val client = BillingClient.newBuilder(context)
            .setListener { _, _ -> }
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .build()
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                // On a failed setup the connection closes and isSubscribed keeps its previous
                // value.
                if (result.responseCode != BillingClient.BillingResponseCode.OK) {
                    client.endConnection()
                    return
                }
                val params = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
                client.queryPurchasesAsync(params) { queryResult, purchases ->
                    if (queryResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        // An empty list sets false, and a pending purchase does not count.
                        isSubscribed = purchases.any { it.purchaseState == Purchase.PurchaseState.PURCHASED }
                        prefs().edit().putBoolean(KEY_SUBSCRIBED, isSubscribed).apply()
                    }
                    client.endConnection()
                }
            }

            override fun onBillingServiceDisconnected() {}
        })
    }

    /**
     * Same file name as the package's default SharedPreferences.
     */
    private fun prefs() = context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

    companion object {
        const val KEY_SUBSCRIBED = "prefIsSubscribed"

        @Volatile
        private var instance: SubscriptionManager? = null

        @JvmStatic
        fun getInstance(context: Context): SubscriptionManager =
            instance ?: synchronized(this) {
                instance ?: SubscriptionManager(context.applicationContext).also { instance = it }
            }
    }
}
