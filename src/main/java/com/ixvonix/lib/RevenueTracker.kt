/*
 * Each paid impression reaches the lazily built listener, which logs an AD_IMPRESSION event with
 * the revenue in USD and then passes that revenue to report. report keeps a running Float total in
 * preferences and logs Total_Ads_Revenue_001 when the total first reaches THRESHOLD; a stored flag
 * stops that event from repeating.
 */
package com.ixvonix.lib

import android.content.Context
import android.os.Bundle
import com.applovin.mediation.MaxAdRevenueListener
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Adds up ad revenue in preferences and reports each paid impression. Once the total passes one
 * cent it is reported a single time per process start.
 */
object RevenueTracker {
    private const val KEY_TOTAL = "prefAccumulateMaxRevenue"
    private const val KEY_REPORTED = "prefReportedAccumulateMaxRevenue"
    private const val THRESHOLD = 0.01f

    @JvmField
    val paidEventListener: Lazy<MaxAdRevenueListener> = lazy {
        MaxAdRevenueListener { ad ->
            val revenue = ad.revenue
            FirebaseAnalytics.getInstance(ContextProvider.get()).logEvent(
                FirebaseAnalytics.Event.AD_IMPRESSION,
                Bundle().apply {
                    putString(FirebaseAnalytics.Param.AD_PLATFORM, "applovin")
                    putDouble(FirebaseAnalytics.Param.VALUE, revenue)
                    putString(FirebaseAnalytics.Param.CURRENCY, "USD")
                },
            )
            // The stored total is a Float, so the double revenue is narrowed here before it is
            // added.
            report(revenue.toFloat())
        }
    }

    @JvmStatic
    fun getRevenueListener(): MaxAdRevenueListener = paidEventListener.value

    @JvmStatic
    fun report(revenue: Float) {
        val context = ContextProvider.get()
        val prefs = context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
        val total = prefs.getFloat(KEY_TOTAL, 0f) + revenue
        prefs.edit().putFloat(KEY_TOTAL, total).apply()
        // Example: a stored 0.004 plus 0.007 gives 0.011, which reaches 0.01, so the flag is set
        // and the event carries value 0.011; any later total is skipped once the flag is stored.
        if (total >= THRESHOLD && !prefs.getBoolean(KEY_REPORTED, false)) {
            prefs.edit().putBoolean(KEY_REPORTED, true).apply()
            FirebaseAnalytics.getInstance(context).logEvent("Total_Ads_Revenue_001", Bundle().apply {
                putDouble(FirebaseAnalytics.Param.VALUE, total.toDouble())
                putString(FirebaseAnalytics.Param.CURRENCY, "USD")
            })
        }
    }
}
